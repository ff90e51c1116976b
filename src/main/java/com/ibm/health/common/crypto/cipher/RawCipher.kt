/*
 * Streaming cipher contract whose init and uninit hooks default to doing nothing.
 */
package com.ibm.health.common.crypto.cipher

interface RawCipher {
    suspend fun init(prefix: ByteArray) {}
    suspend fun uninit() {}
    suspend fun update(data: ByteArray): ByteArray
    suspend fun finish(): ByteArray
}
