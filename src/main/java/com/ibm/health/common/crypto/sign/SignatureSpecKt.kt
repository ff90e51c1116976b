package com.ibm.health.common.crypto.sign

import com.ibm.health.common.crypto.key.EcPrivateKey
import com.ibm.health.common.crypto.key.EcPublicKey
import com.ibm.health.common.crypto.key.PrivateKey
import com.ibm.health.common.crypto.key.PublicKey
import com.ibm.health.common.crypto.key.RsaPrivateKey
import com.ibm.health.common.crypto.key.RsaPublicKey

import java.security.GeneralSecurityException

/**
 * `SignatureSpec` interface implementation for [BuiltInSignatureSpec] interface.  Note
 * that this function is internal and is not part of the publicly facing APIs.  Internally
 * it is used by the [BuiltInSignatureSpec] interface to implement the common parts of the
 * `SignatureSpec` interface.
 */
internal fun BuiltInSignatureSpec.builtInBaseSigner(privateKey: PrivateKey): Signer {
    // The sealed subtype fixes the required key class. A key of the other family casts to null and
    // is rejected, for example an EC key given with an RSA spec.
    val builtInPrivateKey = when (this) {
        is RsaSignatureSpec -> privateKey as? RsaPrivateKey
        is EcDsaSignatureSpec -> privateKey as? EcPrivateKey
    } ?: throw GeneralSecurityException("Invalid key type ${privateKey.spec} for signature $this")

    // The key now has the built-in type that the JVM signer can convert.
    return builtInSigner(builtInPrivateKey)
}

/**
 * `SignatureSpec` interface implementation for [BuiltInSignatureSpec] interface.  Note
 * that this function is internal and is not part of the publicly facing APIs.  Internally
 * it is used by the [BuiltInSignatureSpec] interface to implement the common parts of the
 * `SignatureSpec` interface.
 */
internal fun BuiltInSignatureSpec.builtInBaseVerifier(publicKey: PublicKey): SignatureVerifier {
    // This is the same check for verification. A public key of the wrong family throws before any
    // provider lookup.
    val builtInPublicKey = when (this) {
        is RsaSignatureSpec -> publicKey as? RsaPublicKey
        is EcDsaSignatureSpec -> publicKey as? EcPublicKey
    } ?: throw GeneralSecurityException("Invalid key type ${publicKey.spec} for signature $this")

    return builtInVerifier(builtInPublicKey)
}
