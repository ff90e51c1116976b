/*
 * Hands out the remote notification interactor and its scheduling, cache-clearing and deeplink
 * encryption use cases, each taken from a RemoteNotificationProvider. provider() requests that
 * provider from its Factory with a configuration rebuilt on every call from the shared
 * communication settings, the Application and the OAuth client id and identity provider tag.
 */
package com.ibm.health.ega.ui.di

import android.app.Application

import com.ibm.ega.notification.remote.EgaRemoteNotificationInteractor
import com.ibm.ega.notification.remote.RemoteNotificationProvider
import com.ibm.ega.notification.remote.usecase.EgaDeeplinkEncryptionUseCase
import com.ibm.ega.notification.remote.usecase.EgaRemoteNotificationClearCacheUseCase
import com.ibm.ega.notification.remote.usecase.EgaRemoteNotificationScheduleUseCase

import kotlinx.coroutines.CoroutineScope

class RemoteNotificationDependencies constructor(
    private val scope: CoroutineScope,
    private val application: Application
) {

    fun provideRemoteNotificationInteractor(): EgaRemoteNotificationInteractor =
        provider().provideNotificationInteractor()

    fun provideRemoteNotificationScheduleUseCase(): EgaRemoteNotificationScheduleUseCase =
        provider().provideRemoteNotificationScheduleUseCase()

    fun provideRemoteNotificationClearCacheUseCase(): EgaRemoteNotificationClearCacheUseCase =
        provider().provideRemoteNotificationClearCacheUseCase()

    fun provideDeeplinkEncryptionUseCase(): EgaDeeplinkEncryptionUseCase =
        provider().provideDeeplinkEncryptionUseCase()

    /**
     * The communication configuration is the only positional argument; the other three are named,
     * and the four inputs match those of the profile configuration.
     */
    internal fun provider(): RemoteNotificationProvider = RemoteNotificationProvider.Factory.get(
        configuration = RemoteNotificationProvider.Configuration(
            getEgaDeps().communication.communicationProviderConfig(),
            context = application,
            oAuthClientId = getEgaDeps().egaConfigProvider.config.egaOAuthClientConfig.oAuthClientId,
            identityProviderTag = getEgaDeps().egaConfigProvider.config.egaOAuthClientConfig.identityProviderTag
        )
    )
}
