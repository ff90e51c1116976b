/*
 * Raw RSA encryption with a public key, where the spec supplies the algorithm name and the
 * parameters.
 */
package com.ibm.health.common.crypto.cipher

import com.ibm.health.common.crypto.key.RsaPublicKey
import com.ibm.health.common.crypto.key.toJvm
import javax.crypto.Cipher.ENCRYPT_MODE

/**
 * The spec gives the algorithm name when the object is constructed and gives the parameters again
 * on every init.
 */
internal class JvmRawRsaEncryptor(
    private val publicKey: RsaPublicKey,
    private val spec: RsaCipherSpec
) : JvmRawCipher(spec.getAlgorithmName()) {
    /**
     * The prefix is ignored.
     */
    override suspend fun init(prefix: ByteArray) =
        cipher.init(ENCRYPT_MODE, publicKey.toJvm(), spec.toAlgorithmParameterSpec())
}
