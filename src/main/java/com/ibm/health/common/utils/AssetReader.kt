package com.ibm.health.common.utils

import android.content.Context

/**
 * Reads files bundled in the app's assets.
 */
class AssetReader(private val context: Context) {
    fun readString(fileName: String): String =
        context.assets.open(fileName).bufferedReader().use { it.readText() }
}
