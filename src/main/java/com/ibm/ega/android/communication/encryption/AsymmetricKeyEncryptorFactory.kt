package com.ibm.ega.android.communication.encryption

import com.ibm.ega.encryption.engine.AsymmetricKeyEncryptor
import java.security.KeyPair

/**
 * Factory to make a new [AsymmetricKeyEncryptor] for a given key pair.
 */
class AsymmetricKeyEncryptorFactory {

    /**
     * Splits the pair into its public and private halves and builds a new encryptor on every call.
     */
    fun newInstance(keyPair: KeyPair): AsymmetricKeyEncryptor =
        AsymmetricKeyEncryptor(keyPair.public, keyPair.private)

    companion object {

        @Deprecated("Inject this")
        val default = AsymmetricKeyEncryptorFactory()
    }
}
