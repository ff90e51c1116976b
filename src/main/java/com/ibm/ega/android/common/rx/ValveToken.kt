/*
 * A token either closes the valve or carries a value; value returns that value, or null when
 * closed.
 */
package com.ibm.ega.android.common.rx

sealed class ValveToken<out T> {
    companion object {
        /**
         * One shared Close serves every T because it holds no value.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> close(): ValveToken<T> = Close as ValveToken<T>

        fun <T> open(value: T) = Open(value)
    }

    object Close : ValveToken<Unit>()
    data class Open<T>(val inner: T) : ValveToken<T>()

    val value: T?
        get() = (this as? Open<T>)?.inner
}
