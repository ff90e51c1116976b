/*
 * Declares suspend operations that turn a Uri into an encrypted string and back, both with
 * nullable results.
 */
package com.ibm.ega.notification.remote.usecase

import android.net.Uri

interface EgaDeeplinkEncryptionUseCase {
    suspend fun encrypt(data: Uri): String?
    suspend fun decrypt(data: String): Uri?
}
