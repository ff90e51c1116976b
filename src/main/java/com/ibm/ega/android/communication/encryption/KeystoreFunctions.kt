package com.ibm.ega.android.communication.encryption

import com.ibm.ega.encryption.engine.CertificateGenerator
import java.security.KeyPair
import java.security.KeyStore

/**
 * Every function here builds the alias as this prefix plus keyTag, so an entry is found only
 * through these functions with the same tag.
 */
private const val asymmetricKeyPrefix = "ega_asymmetric_key_"

/**
 * Deletes the key pair stored in the [KeyStore] with the key [keyTag].
 * @param keyTag identifies the key pair. Cannot be null
 */
fun KeyStore.deleteAsymmetricKeyPair(keyTag: String) {
    // A KeyStore must be loaded before entries are accessed; each function loads it itself, so
    // callers need not.
    load(null)
    deleteEntry("$asymmetricKeyPrefix$keyTag")
}

/**
 * Saves [keyPair] into the [KeyStore] under the [keyTag].
 * Requires the used keystore to implement a [PrivateKeyEntry].
 * @param keyTag identifies the created entry. Cannot be null
 * @param keyPair used keypair
 * @param certGenerator self signed certificate generator
 */
fun KeyStore.saveAsymmetricKeyPair(
    keyTag: String,
    keyPair: KeyPair,
    certGenerator: CertificateGenerator = CertificateGenerator()
) {
    load(null)

    val cert = certGenerator.generate(keyPair)

    // A private key entry needs a certificate chain; the self-signed certificate holds the public
    // key, which KeyPair reads back from it.
    setKeyEntry(
        "$asymmetricKeyPrefix$keyTag",
        keyPair.private,
        null,
        arrayOf(cert)
    )
}

/**
 * Loads the key pair created with [keyTag] from the [KeyStore].
 * @param keyTag used to get the [PrivateKeyEntry]. To be able to restore correctly, the key has to be saved with [saveAsymmetricKeyPair]
 */
fun KeyStore.KeyPair(keyTag: String): EgaKeyPair {
    load(null)

    // A missing alias or an entry of another type makes this cast throw.
    val keyEntry =
        getEntry("$asymmetricKeyPrefix$keyTag", null) as KeyStore.PrivateKeyEntry

    return EgaKeyPair(privateKey = keyEntry.privateKey, publicKey = keyEntry.certificate.publicKey)
}
