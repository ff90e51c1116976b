/*
 * Bridges SharedPreferences and SuspendMutableValueFlow. getData reads the key once, choosing the
 * typed getter from the runtime type of the default. The returned flow writes each new value back
 * on the IO dispatcher and commits synchronously. Types are chosen from values rather than
 * declared, so the default's type decides which stored type is expected. A null value has no type
 * and is handled separately on each side.
 */
package com.ibm.health.common.android.utils

import android.content.SharedPreferences
import com.elvitro.reactivestate.SuspendMutableValueFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Values stored in [prefs] as flows: each starts with the stored value (or the default) and
 * writes every value it is set to.
 */
class SharedPrefsStore(val prefs: SharedPreferences) {
    /** Supported types: Boolean, Int, Long, Float, String and Set<String>. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getData(key: String, default: T): SuspendMutableValueFlow<T> {
        // contains is checked first, so a missing key yields the default itself, even a null one,
        // without reaching the type switch.
        val stored = if (prefs.contains(key)) {
            // For example, a default of 0 reads through getInt. A default of an unlisted type, or
            // a null default while the key exists, throws IllegalArgumentException.
            when (default) {
                is Boolean -> prefs.getBoolean(key, default)
                is Int -> prefs.getInt(key, default)
                is Long -> prefs.getLong(key, default)
                is Float -> prefs.getFloat(key, default)
                is String -> prefs.getString(key, default)
                is Set<*> -> prefs.getStringSet(key, default as Set<String>)
                else -> throw IllegalArgumentException("Unsupported type for $key")
            } as T
        } else {
            default
        }
        // The setter switches to Dispatchers.IO and calls commit, so it suspends until the write
        // has been stored rather than queueing it.
        return SuspendMutableValueFlow(stored) { value ->
            withContext(Dispatchers.IO) {
                prefs.edit().apply {
                    when (value) {
                        is Boolean -> putBoolean(key, value)
                        is Int -> putInt(key, value)
                        is Long -> putLong(key, value)
                        is Float -> putFloat(key, value)
                        is String -> putString(key, value)
                        is Set<*> -> putStringSet(key, value as Set<String>)
                        // Setting null removes the key, so a later getData for it returns its
                        // default again.
                        null -> remove(key)
                        else -> throw IllegalArgumentException("Unsupported type for $key")
                    }
                }.commit()
            }
        }
    }
}
