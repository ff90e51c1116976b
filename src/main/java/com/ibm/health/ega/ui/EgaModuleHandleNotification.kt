/*
 * Decrypts deeplink data into a Uri using the remote notification encryption use case.
 */
package com.ibm.health.ega.ui

import android.net.Uri
import com.ibm.health.ega.ui.di.egaDeps

internal suspend fun decryptDeeplink(deeplinkData: String): Uri? =
    egaDeps.remoteNotification.provideDeeplinkEncryptionUseCase().decrypt(deeplinkData)
