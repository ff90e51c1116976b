/*
 * Gives typed boolean access to SharedPreferences and builds on it a MutableStateFlow that writes
 * each accepted value back to the store. The flow starts from the stored value or the default. The
 * value setter, compareAndSet, tryEmit and emit all end in the store callback; the other flow
 * members are delegated to the inner state unchanged.
 */
package com.ibm.health.common.utils.preferences

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Typed access to [SharedPreferences].
 */
class Preferences(val sharedPreferences: SharedPreferences) {
    fun getBoolean(key: String, default: Boolean): Boolean = sharedPreferences.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getBoolean right after already sees the new value.
        sharedPreferences.edit().putBoolean(key, value).apply()
    }
}

/**
 * A state flow holding the stored value of [key] (or [default]); every new value is written back.
 */
fun Preferences.booleanFlow(key: String, default: Boolean): MutableStateFlow<Boolean> =
    PreferenceStateFlow(MutableStateFlow(getBoolean(key, default))) { putBoolean(key, it) }

private class PreferenceStateFlow<T>(
    private val state: MutableStateFlow<T>,
    private val store: (T) -> Unit,
) : MutableStateFlow<T> by state {
    override var value: T
        get() = state.value
        set(value) {
            // The in-memory state is set before storing, and the setter does not compare values,
            // so setting the same value stores it again.
            state.value = value
            store(value)
        }

    /**
     * Stores only when the swap succeeded, so a failed compare leaves the preferences untouched.
     */
    override fun compareAndSet(expect: T, update: T): Boolean =
        state.compareAndSet(expect, update).also { if (it) store(update) }

    /**
     * Going through the value setter means the value is stored too; the call never drops a value,
     * so it always returns true.
     */
    override fun tryEmit(value: T): Boolean {
        this.value = value
        return true
    }

    override suspend fun emit(value: T) {
        this.value = value
    }
}
