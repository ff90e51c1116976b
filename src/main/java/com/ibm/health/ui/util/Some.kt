/*
 * Option holding a value, for which hasValue is true.
 */
package com.ibm.health.ui.util

class Some<T>(override val value: T) : Option<T>()
