package com.ibm.health.common.crypto.key

/**
 * Represents an AES secret key.
 *
 * @param key The raw key material.
 */
class AesSecretKey(key: ByteArray) :
    BaseSecretKey(key),
    BuiltInSecretKey {

    /**
     * A 32-byte key gives 256 bits and so Aes256; unsupported sizes throw here.
     */
    override val spec: AesKeySpec = AesKeySpec.fromBitLength(key.size * 8)
}
