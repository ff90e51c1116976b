/*
 * Delegates all EncryptionKeyFactory members to the wrapped factory, except generateKey, which
 * always returns fixedKeyPair.
 */
package com.ibm.ega.android.communication.encryption

import com.ibm.ega.encryption.engine.EncryptionKeyFactory
import java.security.KeyPair

class FixedEncryptionKeyFactory(encryptionKeyFactory: EncryptionKeyFactory, val fixedKeyPair: KeyPair):
    EncryptionKeyFactory by encryptionKeyFactory {
    /**
     * keySize is ignored, so every call returns the same key pair instance.
     */
    override fun generateKey(keySize: Int): KeyPair {
        return fixedKeyPair
    }
}
