/*
 * Raw RSA decryption with a private key, where the spec supplies the algorithm name and the
 * parameters.
 */
package com.ibm.health.common.crypto.cipher

import com.ibm.health.common.crypto.key.RsaPrivateKey
import com.ibm.health.common.crypto.key.toJvm
import javax.crypto.Cipher.DECRYPT_MODE

/**
 * The spec gives the algorithm name when the object is constructed and gives the parameters again
 * on every init.
 */
internal class JvmRawRsaDecryptor(
    private val privateKey: RsaPrivateKey,
    private val spec: RsaCipherSpec
) : JvmRawCipher(spec.getAlgorithmName()) {
    /**
     * The prefix is ignored.
     */
    override suspend fun init(prefix: ByteArray) =
        cipher.init(DECRYPT_MODE, privateKey.toJvm(), spec.toAlgorithmParameterSpec())
}
