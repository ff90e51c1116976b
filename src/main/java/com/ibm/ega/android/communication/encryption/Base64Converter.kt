/*
 * Contract for turning Base64 text into bytes and bytes back into Base64 text.
 */
package com.ibm.ega.android.communication.encryption

interface Base64Converter {

    fun to(input: String): ByteArray
    fun from(input: ByteArray): String
}
