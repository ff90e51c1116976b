/*
 * Creates an AES key in the Android keystore and reports whether that key sits in secure hardware.
 * isKeyStoreHardwareBacked builds the key from the spec that getKeyGenParameterSpec returns. It
 * then asks a SecretKeyFactory from the same provider for the key's KeyInfo.
 */
package com.ibm.health.common.security.android.checks

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyInfo
import android.security.keystore.KeyProperties
import java.security.SecureRandom
import java.security.spec.InvalidKeySpecException
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory

/**
 * This function generates a key in the keystore and then checks if it is hardware-backed.
 */
internal fun isKeyStoreHardwareBacked(): Boolean {
    val keyGenerator: KeyGenerator = KeyGenerator.getInstance(
        KeyProperties.KEY_ALGORITHM_AES,
        "AndroidKeyStore",
    )

    // The key is created under the AndroidKeyStore provider, so the same provider can describe it
    // below.
    keyGenerator.init(getKeyGenParameterSpec(), SecureRandom())
    val secretKey: SecretKey = keyGenerator.generateKey()

    // Starts as false, so an InvalidKeySpecException during the lookup returns false instead of
    // propagating.
    var isKeyStoreHardwareBacked = false
    try {
        // Uses the generated key's own algorithm and the provider that created it.
        val factory: SecretKeyFactory = SecretKeyFactory.getInstance(
            secretKey.algorithm,
            "AndroidKeyStore",
        )
        val keyInfo: KeyInfo = factory.getKeySpec(
            secretKey,
            KeyInfo::class.java,
        ) as KeyInfo

        isKeyStoreHardwareBacked = keyInfo.isInsideSecureHardware
    } catch (e: InvalidKeySpecException) {
        // Key info unavailable, treated as not hardware-backed
    }

    return isKeyStoreHardwareBacked
}

/**
 * Suppresses the warning for the literal 256, which is the key size in bits.
 */
@Suppress("MagicNumber")
private fun getKeyGenParameterSpec(
    /** The name of the test key to add to the keystore. */
    key: String = "ibm_ega_epa_hardware_backed_test_key_fjkph",
): KeyGenParameterSpec {
    return KeyGenParameterSpec.Builder(
        key,
        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT ,
    )
        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
        .setKeySize(256)
        .build()
}
