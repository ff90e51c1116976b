/*
 * Builds a notification dependency component from a configuration and hands out use cases and
 * interactors taken from it. The private constructor means providers are made only through
 * Factory.create. Each provide method resolves its object on demand by calling get() on the
 * matching component accessor.
 */
package com.ibm.ega.notification

import android.content.Context
import com.ibm.ega.android.common.di.DependencyProvider
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.notification.di.NotificationComponent
import com.ibm.ega.notification.usecase.EgaCheckupNotificationUseCase
import com.ibm.ega.notification.usecase.EgaImmunizationNotificationUseCase
import com.ibm.ega.notification.usecase.EgaMedicationReminderNotificationUseCase

class NotificationProvider private constructor(configuration: Configuration) :
    DependencyProvider {

    object Factory : DependencyProvider.Factory<Configuration, NotificationProvider>() {

        override fun create(configuration: Configuration): NotificationProvider {
            return NotificationProvider(configuration)
        }
    }

    /**
     * The component is created once, while the provider is constructed, so every provide method
     * reads from this same instance.
     */
    private val notificationComponent = NotificationComponent.create(configuration)

    fun provideImmunizationNotificationUseCase(): EgaImmunizationNotificationUseCase =
        notificationComponent.getImmunizationNotificationUseCase().get()

    fun provideCheckupNotificationUseCase(): EgaCheckupNotificationUseCase =
        notificationComponent.getCheckupNotificationUseCase().get()

    fun provideMedicationReminderNotificationUseCase(): EgaMedicationReminderNotificationUseCase =
        notificationComponent.getMedicationReminderNotificationUseCase().get()

    fun provideNotificationInteractor(): EgaNotificationInteractor =
        notificationComponent.getNotificationInteractor().get()

    fun provideNotificationCenterInteractor(): EgaNotificationCenterInteractor =
        notificationComponent.getNotificationCenterInteractor().get()

    /**
     * Inputs the component is created from: communication settings, an Android Context, an OAuth
     * client id and an identity provider tag; as a data class it compares by value.
     */
    data class Configuration(
        val communicationConfiguration: CommunicationProvider.Configuration,
        val context: Context,
        val oAuthClientId: String,
        val identityProviderTag: String
    )
}
