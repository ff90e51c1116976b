/*
 * Reads a Boolean from a Bundle, giving defaultValue instead of false when the key is absent.
 */
package com.ibm.health.ega.ui.common.util

import android.os.Bundle

fun Bundle.getBoolean(key: String, defaultValue: Boolean?): Boolean? {
    return when {
        !containsKey(key) -> defaultValue
        else -> getBoolean(key)
    }
}
