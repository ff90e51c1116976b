/*
 * Process-wide Base64 converter that forwards every call to a swappable delegate, by default
 * Android's Base64 without line wrapping, so Base64Value and its callers share one replaceable
 * point.
 */
package com.ibm.ega.android.communication.encryption

import android.util.Base64

object Base64Provider : Base64Converter {

    private val defaultConverter =
        object : Base64Converter {
            override fun to(input: String): ByteArray = Base64.decode(input, Base64.NO_WRAP)
            override fun from(input: ByteArray): String = Base64.encodeToString(input, Base64.NO_WRAP)
        }

    private var converter: Base64Converter = defaultConverter

    override fun to(input: String): ByteArray = converter.to(input)
    override fun from(input: ByteArray): String = converter.from(input)

    /**
     * Calling with no argument restores the Android default; the delegate is one shared var, so a
     * swap affects every later call.
     */
    fun setConverter(converter: Base64Converter = defaultConverter) {
        this.converter = converter
    }
}
