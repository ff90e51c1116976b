package com.ibm.health.common.crypto.key

import java.security.GeneralSecurityException

/** An EC public key, SubjectPublicKeyInfo encoded. */
class EcPublicKey(key: ByteArray) : BaseKey(key), BuiltInPublicKey {
    private val parsed = parseDerEncodedPublicKey(key) as? EcAsn1PublicKey
        ?: throw GeneralSecurityException("Not an EC public key")

    override val spec: EcKeySpec = parsed.spec

    /** The encoded curve point (0x04 followed by both coordinates when uncompressed). */
    val rawCoordinates: ByteArray get() = parsed.rawCoordinates.copyOf()

    override fun hashCode(): Int = key.contentHashCode()
}

/** An EC private key, PKCS#8 encoded. */
class EcPrivateKey(key: ByteArray) : BaseKey(key), BuiltInPrivateKey {
    override val spec: EcKeySpec = (parseDerEncodedPrivateKey(key) as? EcAsn1PrivateKey)?.spec
        ?: throw GeneralSecurityException("Not an EC private key")

    override fun hashCode(): Int = key.contentHashCode()
}

/** An Edwards curve public key, SubjectPublicKeyInfo encoded. */
class EdPublicKey(key: ByteArray) : BaseKey(key), BuiltInPublicKey {
    override val spec: EdKeySpec = parseDerEncodedPublicKey(key).spec as? EdKeySpec
        ?: throw GeneralSecurityException("Not an Edwards curve public key")

    override fun hashCode(): Int = key.contentHashCode()
}

/** An Edwards curve private key, PKCS#8 encoded. */
class EdPrivateKey(key: ByteArray) : BaseKey(key), BuiltInPrivateKey {
    override val spec: EdKeySpec = parseDerEncodedPrivateKey(key).spec as? EdKeySpec
        ?: throw GeneralSecurityException("Not an Edwards curve private key")

    override fun hashCode(): Int = key.contentHashCode()
}

/** An RSA public key, SubjectPublicKeyInfo encoded. */
class RsaPublicKey(key: ByteArray) : BaseKey(key), BuiltInPublicKey {
    override val spec: RsaKeySpec = parseDerEncodedPublicKey(key).spec as? RsaKeySpec
        ?: throw GeneralSecurityException("Not an RSA public key")

    override fun hashCode(): Int = key.contentHashCode()
}

/** An RSA private key, PKCS#8 encoded. */
class RsaPrivateKey(key: ByteArray) : BaseKey(key), BuiltInPrivateKey {
    override val spec: RsaKeySpec = parseDerEncodedPrivateKey(key).spec as? RsaKeySpec
        ?: throw GeneralSecurityException("Not an RSA private key")

    override fun hashCode(): Int = key.contentHashCode()
}

data class EdKeyPair(override val privateKey: EdPrivateKey, override val publicKey: EdPublicKey) : BuiltInKeyPair {
    init {
        if (privateKey.spec != publicKey.spec) throw MismatchingKeySpec(privateKey.spec, publicKey.spec)
    }
}

data class RsaKeyPair(override val privateKey: RsaPrivateKey, override val publicKey: RsaPublicKey) : BuiltInKeyPair {
    init {
        if (privateKey.spec != publicKey.spec) throw MismatchingKeySpec(privateKey.spec, publicKey.spec)
    }
}

/** Provides the RSA key pair to use, e.g. the user's stored keys. */
interface RsaKeyPairProvider : BuiltInKeyPairProvider {
    override suspend fun getKeyPair(): RsaKeyPair
}

/** The result of parsing a SubjectPublicKeyInfo whose key material isn't read. */
class PrimitiveAsn1PublicKey(override val spec: BuiltInAsymmetricKeySpec) : Asn1PublicKey
