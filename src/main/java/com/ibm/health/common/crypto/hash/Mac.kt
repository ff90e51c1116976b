package com.ibm.health.common.crypto.hash

import com.ibm.health.common.crypto.BitLengthSpec
import javax.crypto.spec.SecretKeySpec

/**
 * A running message authentication code.
 */
interface Mac {
    val spec: MacSpec

    suspend fun update(data: ByteArray)

    /** The tag of everything given so far; the MAC starts over afterwards. */
    suspend fun finish(): ByteArray
}

/** A MAC algorithm; [bitLength] is the tag length. */
interface MacSpec : BitLengthSpec {
    suspend fun create(key: ByteArray): Mac
}

/** HMAC over the SHA-2 hashes. */
@Suppress("MagicNumber")
enum class HMacSpec(override val bitLength: Int, val algorithmName: String) : MacSpec {
    Sha256(256, "HmacSHA256"),
    Sha384(384, "HmacSHA384"),
    Sha512(512, "HmacSHA512"),
    ;

    override suspend fun create(key: ByteArray): Mac = JvmMac(this, key)
}

private class JvmMac(override val spec: HMacSpec, key: ByteArray) : Mac {
    private val mac = javax.crypto.Mac.getInstance(spec.algorithmName).apply {
        init(SecretKeySpec(key, spec.algorithmName))
    }

    override suspend fun update(data: ByteArray) = mac.update(data)

    override suspend fun finish(): ByteArray = mac.doFinal()
}
