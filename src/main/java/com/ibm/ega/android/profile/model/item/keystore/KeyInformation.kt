/*
 * Holds a public key, an encrypted private key and a recovery key together, with equals and
 * hashCode written by hand so that two instances whose private key byte arrays hold the same bytes
 * count as equal.
 */
package com.ibm.ega.android.profile.model.item.keystore

import java.security.PublicKey

data class KeyInformation(val publicKey: PublicKey, val encryptedPrivateKey: ByteArray, val recoveryKey: RecoveryKey) {

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as KeyInformation

        if (publicKey != other.publicKey) return false
        if (!encryptedPrivateKey.contentEquals(other.encryptedPrivateKey)) return false
        if (recoveryKey != other.recoveryKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = publicKey.hashCode()
        // Uses the content hash so that equal objects under the content-based equals also hash
        // alike; the default array hash would differ for equal bytes.
        result = 31 * result + encryptedPrivateKey.contentHashCode()
        result = 31 * result + recoveryKey.hashCode()
        return result
    }
}
