/*
 * The empty Option, so hasValue is false and value holds null.
 */
package com.ibm.health.ui.util

class None<T> : Option<T>() {

    override val value: T = null as T
}
