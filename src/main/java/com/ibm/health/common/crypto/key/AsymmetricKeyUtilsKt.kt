@file:JvmName("AsymmetricKeyUtilsKt")

package com.ibm.health.common.crypto.key

import com.ibm.health.common.utils.base64.decodeBase64
import java.security.GeneralSecurityException

/**
 * Creates a [BuiltInPublicKey] from the given Subject Public Key Info encoded [ByteArray].
 *
 * @throws GeneralSecurityException If the [ByteArray] is invalid or has an unsupported key type.
 */
fun ByteArray.toPublicKey(): BuiltInPublicKey = getPublicKeySpecFromSpki().createPublicKey(this)

/**
 * Creates a [BuiltInPrivateKey] from the given PKCS#8 encoded [ByteArray].
 *
 * @throws GeneralSecurityException If the [ByteArray] is invalid or has an unsupported key type.
 */
@Throws(GeneralSecurityException::class)
fun ByteArray.toPrivateKey(): BuiltInPrivateKey = getPrivateKeySpecFromPkcs8().createPrivateKey(this)

/**
 * Creates a [BuiltInPublicKey] from a Base64 [String] holding a Subject Public Key Info ASN.1 structure.
 */
fun String.toPublicKey(): BuiltInPublicKey = decodeBase64().toPublicKey()

/**
 * Creates a [BuiltInPrivateKey] from a Base64 [String] holding a PKCS#8 ASN.1 structure.
 */
@Throws(GeneralSecurityException::class)
fun String.toPrivateKey(): BuiltInPrivateKey = decodeBase64().toPrivateKey()


/**
 * The structure is parsed only to pick the spec. The same bytes then go to createPrivateKey, which
 * does the full decoding.
 */
@Throws(GeneralSecurityException::class)
fun ByteArray.getPrivateKeySpecFromPkcs8(): BuiltInAsymmetricKeySpec {
    return parseDerEncodedPrivateKey(this).spec
}

/**
 * As with the private key, the SPKI parse here only selects the spec that then builds the key from
 * the same bytes.
 */
fun ByteArray.getPublicKeySpecFromSpki(): BuiltInAsymmetricKeySpec {
    return parseDerEncodedPublicKey(this).spec
}
