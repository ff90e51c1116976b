package com.ibm.health.common.crypto.key

import com.ibm.health.common.crypto.random.secureRandom

/**
 * Represents AES key specifications.
 */
@KeepNames
enum class AesKeySpec(override val bitLength: Int) :
    SecretKeySpec,
    BuiltInSecretKeySpec {
    Aes128(128),
    Aes192(192),
    Aes256(256);

    override fun generate(): AesSecretKey {
        return create(secureRandom.nextBytes(byteLength))
    }

    override fun create(data: ByteArray): AesSecretKey {
        // Wrong-length material fails with IllegalArgumentException, for example 16 bytes passed
        // to Aes256.
        require(data.size == byteLength)

        return AesSecretKey(data)
    }

    companion object {
        /**
         * Obtains an [AesKeySpec] from the key [bitLength].
         *
         * @throws [InvalidKeyLengthException] If the key size is unsupported or if a unique
         * suitable spec cannot be determined.
         */
        fun fromBitLength(bitLength: Int): AesKeySpec {
            val matches = values().filter { spec -> spec.bitLength == bitLength }
            // singleOrNull yields null both for no match and for several matches, and the when
            // tells them apart. With the distinct lengths above, 192 gives Aes192.
            return matches.singleOrNull() ?: when {
                matches.isEmpty() -> throw InvalidKeyLengthException("Key with unsupported size.")
                else -> throw InvalidKeyLengthException("Multiple possible key specs matched the given bit length.")
            }
        }
    }
}
