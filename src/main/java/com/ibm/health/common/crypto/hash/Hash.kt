package com.ibm.health.common.crypto.hash

import com.ibm.health.common.crypto.BitLengthSpec
import java.security.MessageDigest

/**
 * A running message digest.
 */
interface Hash {
    val spec: BuiltInHashSpec

    suspend fun update(data: ByteArray)

    /** The digest of everything given so far; the hash starts over afterwards. */
    suspend fun finish(): ByteArray
}

/** Hashes [data] (after anything given before) and returns the digest. */
suspend fun Hash.finish(data: ByteArray): ByteArray {
    update(data)
    return finish()
}

/** The hash algorithms built on the platform's digests. */
sealed interface BuiltInHashSpec : BitLengthSpec {
    fun create(): Hash = JvmHash(this)
}

@Suppress("MagicNumber")
enum class ShaSpec(override val bitLength: Int) : BuiltInHashSpec {
    Sha256(256),
    Sha384(384),
    Sha512(512),
}

/** SHA-1, only for identifiers that require it (e.g. OCSP requests). */
object Sha1Spec : BuiltInHashSpec {
    @Suppress("MagicNumber")
    override val bitLength: Int = 160
}

/** The JCA name, e.g. "SHA-256". */
fun BuiltInHashSpec.getHashAlgorithmName(): String = when (this) {
    ShaSpec.Sha256 -> "SHA-256"
    ShaSpec.Sha384 -> "SHA-384"
    ShaSpec.Sha512 -> "SHA-512"
    Sha1Spec -> "SHA-1"
}

private class JvmHash(override val spec: BuiltInHashSpec) : Hash {
    private val digest = MessageDigest.getInstance(spec.getHashAlgorithmName())

    override suspend fun update(data: ByteArray) = digest.update(data)

    override suspend fun finish(): ByteArray = digest.digest()
}

/** The SHA-256 digest of these bytes. */
suspend fun ByteArray.sha256(): ByteArray = ShaSpec.Sha256.create().finish(this)

/** The SHA-256 digest of this string's UTF-8 bytes. */
suspend fun String.sha256(): ByteArray = encodeToByteArray().sha256()
