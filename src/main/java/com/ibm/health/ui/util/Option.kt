/*
 * Option type in which hasValue is true only for Some instances.
 */
package com.ibm.health.ui.util

sealed class Option<T> {

    val hasValue get() = this is Some

    abstract val value: T
}
