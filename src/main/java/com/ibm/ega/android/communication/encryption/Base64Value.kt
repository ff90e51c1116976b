/*
 * Holds Base64 text, decodes it to bytes only on first access and turns those bytes into a string
 * on demand; the companion builders encode through Base64Provider, so a swapped converter applies
 * here too.
 */
package com.ibm.ega.android.communication.encryption

/**
 * Wraps a Base64-encoded string and lazily decodes it.
 */
data class Base64Value(val encoded: String) {

    val byteArray by lazy { Base64Provider.to(encoded) }

    val decoded by lazy { String(byteArray) }

    companion object {

        fun from(byteArray: ByteArray): Base64Value = Base64Value(Base64Provider.from(byteArray))

        fun from(plainString: String): Base64Value = from(plainString.toByteArray())
    }
}
