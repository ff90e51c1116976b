/*
 * Supplies the IV as the encryption prefix: an IV given through setNextIv is used for one prefix,
 * otherwise fresh random bytes of preferredIvLength.
 */
package com.ibm.health.common.crypto.cipher

import com.ibm.health.common.crypto.random.secureRandom

/**
 * An abstract [BaseEncryptor] for implementing the common prefixed IV (or nonce) cryptographic scheme.
 */
abstract class IvPrefixedEncryptor(override val preferredIvLength: Int) : BaseEncryptor(), IvEncryptor {

    private var nextIv: ByteArray? = null

    /**
     * Clearing nextIv keeps an explicit IV from carrying over to the next prefix unless set again.
     */
    override suspend fun getPrefix(): ByteArray =
        (nextIv ?: secureRandom.nextBytes(preferredIvLength)).also {
            nextIv = null
        }

    /**
     * With preferredIvLength 12, a 16-byte IV throws IllegalArgumentException; a correct one after
     * encryption began throws IllegalStateException.
     */
    override fun setNextIv(nextIv: ByteArray) {
        if (nextIv.size != preferredIvLength) {
            throw IllegalArgumentException("The IV must be $preferredIvLength bytes long.")
        } else if (!isFirstTransform) {
            throw IllegalStateException("The IV can't be changed in the middle of an unfinished encryption.")
        } else {
            this.nextIv = nextIv
        }
    }
}
