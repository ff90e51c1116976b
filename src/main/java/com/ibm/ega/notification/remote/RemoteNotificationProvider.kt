/*
 * Builds a remote-notification component from one configuration and hands out its interactors and
 * use cases. Callers go through Factory.create, because the constructor is private. The component
 * is created once, when the provider is constructed. Each provide method returns the result of
 * get() on the matching accessor of that component.
 */
package com.ibm.ega.notification.remote

import android.content.Context
import com.ibm.ega.android.common.di.DependencyProvider
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.notification.remote.di.RemoteNotificationComponent
import com.ibm.ega.notification.remote.usecase.EgaDeeplinkEncryptionUseCase
import com.ibm.ega.notification.remote.usecase.EgaRemoteNotificationClearCacheUseCase
import com.ibm.ega.notification.remote.usecase.EgaRemoteNotificationScheduleUseCase

class RemoteNotificationProvider private constructor(configuration: Configuration) :
    DependencyProvider {
    /**
     * Holds everything the component needs: communication settings, an Android context, an OAuth
     * client id and an identity provider tag.
     */
    data class Configuration(
        val communicationConfiguration: CommunicationProvider.Configuration,
        val context: Context,
        val oAuthClientId: String,
        val identityProviderTag: String
    )

    /**
     * This is the only way to obtain an instance, because the constructor is private.
     */
    object Factory : DependencyProvider.Factory<Configuration, RemoteNotificationProvider>() {
        override fun create(configuration: Configuration): RemoteNotificationProvider =
            RemoteNotificationProvider(configuration)
    }

    /**
     * Built once per provider, and shared by every provide method below.
     */
    private val component = RemoteNotificationComponent.create(configuration)

    fun provideNotificationInteractor(): EgaRemoteNotificationInteractor {
        return component.getRemoteNotificationInteractor().get()
    }

    fun provideNotificationReminderInteractor(): EgaRemoteNotificationReminderInteractor {
        return component.getRemoteNotificationReminderInteractor().get()
    }

    fun provideRemoteNotificationScheduleUseCase(): EgaRemoteNotificationScheduleUseCase {
        return component.getRemoteNotificationScheduleUseCase().get()
    }

    fun provideRemoteNotificationClearCacheUseCase(): EgaRemoteNotificationClearCacheUseCase {
        return component.getRemoteNotificationClearCacheUseCase().get()
    }

    fun provideDeeplinkEncryptionUseCase(): EgaDeeplinkEncryptionUseCase {
        return component.getDeeplinkEncryptionUseCase().get()
    }
}
