/*
 * Defines the asymmetric key specs for elliptic curves, Edwards curves and RSA moduli, each of
 * which generates key pairs or turns DER bytes into typed keys. Creating a key runs the key
 * class's constructor inside withUnsupportedKeySpec, then checkSpec compares the spec read from
 * the encoding with the receiver. A well-formed key for another curve or size is therefore
 * rejected with MismatchingKeySpec.
 */
package com.ibm.health.common.crypto.key

import com.ibm.health.common.crypto.asn1.Asn1Oid

/** The supported elliptic curves, named by their curve OID. */
@Suppress("MagicNumber")
enum class EcKeySpec(override val bitLength: Int, override val oid: String) :
    OidAsymmetricKeySpec, BuiltInAsymmetricKeySpec {
    NistP256secp256r1(256, "1.2.840.10045.3.1.7"),
    NistP384secp384r1(384, "1.3.132.0.34"),
    NistP521secp521r1(521, "1.3.132.0.35"),
    BrainpoolP256r1(256, "1.3.36.3.3.2.8.1.1.7"),
    BrainpoolP384r1(384, "1.3.36.3.3.2.8.1.1.11"),
    BrainpoolP512r1(512, "1.3.36.3.3.2.8.1.1.13"),
    Secp256k1(256, "1.3.132.0.10"),
    ;

    /**
     * Built once per entry, when the enum is initialized.
     */
    override val asn1Oid: Asn1Oid = Asn1Oid(oid)

    override suspend fun generateKeyPair(): EcKeyPair = withUnsupportedKeySpec { internalGenerateKeyPair() }

    /**
     * The check runs only after parsing succeeded, so malformed bytes fail in the constructor
     * before any spec comparison.
     */
    override fun createPublicKey(data: ByteArray): EcPublicKey =
        withUnsupportedKeySpec { EcPublicKey(data) }.also { checkSpec(it.spec) }

    override fun createPrivateKey(data: ByteArray): EcPrivateKey =
        withUnsupportedKeySpec { EcPrivateKey(data) }.also { checkSpec(it.spec) }
}

/** Edwards curves, for key agreement ([EdXdhKeySpec]) or signatures ([EdDsaKeySpec]). */
sealed interface EdKeySpec : OidAsymmetricKeySpec, BuiltInAsymmetricKeySpec {
    override suspend fun generateKeyPair(): EdKeyPair = withUnsupportedKeySpec { internalGenerateKeyPair() }

    override fun createPublicKey(data: ByteArray): EdPublicKey =
        withUnsupportedKeySpec { EdPublicKey(data) }.also { checkSpec(it.spec) }

    override fun createPrivateKey(data: ByteArray): EdPrivateKey =
        withUnsupportedKeySpec { EdPrivateKey(data) }.also { checkSpec(it.spec) }

    companion object {
        /**
         * XDH entries come first, then EdDSA ones; a new EdKeySpec subtype must be added here to
         * be listed.
         */
        fun values(): List<EdKeySpec> = EdXdhKeySpec.values().toList() + EdDsaKeySpec.values()
    }
}

/** The JCA curve name, e.g. "Ed25519". */
val EdKeySpec.curveName: String get() = getCurveName(this)

/** The supported EdDSA signature curves. */
@Suppress("MagicNumber")
enum class EdDsaKeySpec(override val bitLength: Int, override val oid: String) : EdKeySpec {
    Ed25519(256, "1.3.101.112"),
    Ed448(456, "1.3.101.113"),
    ;

    override val asn1Oid: Asn1Oid = Asn1Oid(oid)
}

/** RSA keys of a given modulus size. */
data class RsaKeySpec(override val bitLength: Int) : BuiltInAsymmetricKeySpec {
    /**
     * As a data class it compares by bitLength, so checkSpec rejects a 3072-bit key passed to
     * RsaKeySpec(2048).createPublicKey.
     */
    override suspend fun generateKeyPair(): RsaKeyPair = withUnsupportedKeySpec { internalGenerateKeyPair() }

    override fun createPublicKey(data: ByteArray): RsaPublicKey =
        withUnsupportedKeySpec { RsaPublicKey(data) }.also { checkSpec(it.spec) }

    override fun createPrivateKey(data: ByteArray): RsaPrivateKey =
        withUnsupportedKeySpec { RsaPrivateKey(data) }.also { checkSpec(it.spec) }
}

private fun KeySpec.checkSpec(actual: AsymmetricKeySpec) {
    // Enum specs compare by identity and RsaKeySpec by bitLength; every caller here is an
    // asymmetric spec, so the cast holds for them.
    if (this != actual) throw MismatchingKeySpec(this as AsymmetricKeySpec, actual)
}

/** The bit length of an unsigned big-endian integer, e.g. an RSA modulus. */
fun getBitLength(integer: ByteArray): Int = java.math.BigInteger(1, integer).bitLength()

internal fun getKeyFactory(spec: BuiltInAsymmetricKeySpec) = spec.keyFactory

internal fun getKeyPairGenerator(spec: BuiltInAsymmetricKeySpec) = spec.keyPairGenerator
