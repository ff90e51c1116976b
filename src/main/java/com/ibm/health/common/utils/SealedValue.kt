package com.ibm.health.common.utils

/**
 * Base of sealed classes that stand for one [value] each, compared by that value.
 */
abstract class SealedValue<V>(val value: V) {
    override fun equals(other: Any?): Boolean =
        other is SealedValue<*> && other.javaClass == javaClass && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value.toString()
}

/**
 * Companion of a [SealedValue] class: lists its cases and finds them by value.
 */
interface SealedValueCompanion<T : SealedValue<V>, V> {
    val values: List<T>

    fun valueOf(value: V): T? = values.firstOrNull { it.value == value }
}

/**
 * Companion that finds the case of a sealed type by its name.
 */
interface SealedEnumCompanion<T> {
    fun valueOf(name: String): T?
}
