/*
 * Encrypts a Uri into a Base64 string and decrypts such a string back into a Uri, using an
 * AsymmetricKeyEncryptor built from the key pair that the key recovery interactor supplies on each
 * call. Both directions return null when no key pair is available, and decrypt also turns
 * non-fatal failures into null.
 */
package com.ibm.ega.notification.remote.usecase

import android.net.Uri

import com.elvitro.reactivestate.isFatal
import com.ibm.ega.android.profile.EgaKeyRecoveryInteractor
import com.ibm.ega.encryption.engine.AsymmetricKeyEncryptor

import io.ktor.util.decodeBase64Bytes
import io.ktor.util.encodeBase64

import kotlinx.coroutines.rx2.await

class DeeplinkEncryptionUseCase(private val keyRecoveryInteractor: EgaKeyRecoveryInteractor) :
    EgaDeeplinkEncryptionUseCase {

    override suspend fun encrypt(data: Uri): String? {
        val encryptor = loadEncryptor() ?: return null
        // toByteArray defaults to UTF-8, which matches the UTF-8 decoding in decrypt.
        return encryptor.encrypt(data.toString().toByteArray()).encodeBase64()
    }

    override suspend fun decrypt(data: String): Uri? {
        // Non-fatal failures (key loading, decoding, decryption) yield null
        return try {
            val encryptor = loadEncryptor() ?: return null
            Uri.parse(encryptor.decrypt(data.decodeBase64Bytes()).toString(Charsets.UTF_8))
        } catch (e: Throwable) {
            if (e.isFatal()) throw e
            null
        }
    }

    private suspend fun loadEncryptor(): AsymmetricKeyEncryptor? {
        val keyPair = keyRecoveryInteractor.keyPair().await() ?: return null
        return AsymmetricKeyEncryptor(keyPair)
    }
}
