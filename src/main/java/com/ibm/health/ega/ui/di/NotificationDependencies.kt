/*
 * Wires the notification feature by building use cases, mappers and a NotificationActions object
 * from the application, a coroutine scope and shared dependencies. Four use cases are lazy
 * properties, created once per instance when first read, while the functions construct new objects
 * on every call. Every provider-backed piece goes through provider(), which builds a new
 * Configuration each time and passes it to NotificationProvider.Factory.get. The constructor's
 * scope is handed to the unread-count and local-refresh use cases, and markAsReadUseCase reuses
 * the lazy unread-count instance.
 */
package com.ibm.health.ega.ui.di

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import com.ibm.ega.notification.NotificationProvider
import com.ibm.ega.notification.service.NotificationPreferences
import com.ibm.health.common.android.utils.androidDeps
import com.ibm.health.contract.contractDeps
import com.ibm.health.ega.ui.EgaModule
import com.ibm.health.ega.ui.config.DelegateRegistry
import com.ibm.health.ega.ui.notification.NotificationActions
import com.ibm.health.ega.ui.notification.NotificationChannelManager
import com.ibm.health.ega.ui.notification.notificationcenter.presentation.EgaNotificationEntryMapper
import com.ibm.health.ega.ui.notification.notificationcenter.presentation.types.EgaNotificationCheckupMapper
import com.ibm.health.ega.ui.notification.notificationcenter.presentation.types.EgaNotificationDataExchangeMapper
import com.ibm.health.ega.ui.notification.notificationcenter.presentation.types.EgaNotificationUnknownMapper
import com.ibm.health.ega.ui.notification.notificationcenter.presentation.types.EgaNotificationVaccinationMapper
import com.ibm.health.ega.ui.notification.notificationcenter.usecase.EgaFirebasePushUseCase
import com.ibm.health.ega.ui.notification.notificationcenter.usecase.EgaNotificationInitUseCase
import com.ibm.health.ega.ui.notification.notificationcenter.usecase.EgaNotificationListEntriesUseCase
import com.ibm.health.ega.ui.notification.notificationcenter.usecase.EgaNotificationMarkAsReadUseCase
import com.ibm.health.ega.ui.notification.notificationcenter.usecase.EgaNotificationUnreadCountUseCase
import com.ibm.health.ega.ui.notification.usecase.PushConsentUseCase
import com.ibm.health.ega.ui.notification.usecase.RefreshLocalNotificationUseCase
import kotlinx.coroutines.CoroutineScope

/**
 * Stores only the coroutine scope and application it is built with; every other dependency is
 * fetched when a member is first read or called.
 */
class NotificationDependencies(
    private val scope: CoroutineScope,
    private val application: Application
) {

    /**
     * Lazy and used by the lazy initUseCase, so one channel manager exists per instance, built
     * from the application context.
     */
    val notificationChannelManager by lazy {
        NotificationChannelManager(application.applicationContext)
    }

    /**
     * EgaModule.instance and egaDeps are read when this property is first accessed, not when the
     * class is constructed.
     */
    val initUseCase by lazy {
        EgaNotificationInitUseCase(
            notificationChannelManager,
            egaDeps.notification.notificationActions(),
            EgaModule.instance.notificationCenterConfig
        )
    }

    val firebasePushUseCase by lazy {
        EgaFirebasePushUseCase(contractDeps.consentManagementRepository, egaDeps.remoteNotification.provideRemoteNotificationInteractor())
    }

    val pushConsentUseCase by lazy {
        PushConsentUseCase(contractDeps.textRepository, contractDeps.consentManagementRepository)
    }

    /**
     * Kept lazy so that every use case from markAsReadUseCase shares this one instance, which is
     * bound to the constructor's scope.
     */
    val unreadCountUseCase by lazy {
        EgaNotificationUnreadCountUseCase(
            scope, egaDeps.notification.notificationCenterInteractor()
        )
    }

    fun provideMedicationReminderNotificationUseCase() =
        provider().provideMedicationReminderNotificationUseCase()

    fun checkupNotificationUseCase() =
        provider().provideCheckupNotificationUseCase()

    fun immunizationNotificationUseCase() =
        provider().provideImmunizationNotificationUseCase()

    /**
     * Builds a new NotificationActions on each call. Because refreshLocalNotificationUseCase also
     * asks for the immunization and checkup use cases, each of them is requested from the provider
     * twice per call.
     */
    fun notificationActions() = NotificationActions(
        refreshLocalNotificationUseCase(),
        immunizationNotificationUseCase(),
        checkupNotificationUseCase(),
        preferences(),
        DelegateRegistry,
        managerCompat(), egaDeps.schedulerProvider
    )

    /**
     * Builds a new entry mapper, and with it four new type mappers, on every call.
     */
    internal fun listEntriesUseCase() =
        EgaNotificationListEntriesUseCase(notificationCenterInteractor(), entryMapper())

    fun markAsReadUseCase() =
        EgaNotificationMarkAsReadUseCase(notificationCenterInteractor(), unreadCountUseCase)

    private fun preferences() = NotificationPreferences(application)

    private fun managerCompat() = NotificationManagerCompat.from(application)

    /**
     * Gathers the data-transfer interactor, the immunization, checkup and medication-reminder use
     * cases and the two reminder status use cases, and gets the same scope that this class was
     * given.
     */
    private fun refreshLocalNotificationUseCase() = RefreshLocalNotificationUseCase(
        scope,
        egaDeps.dataTransfer.interactor(),
        immunizationNotificationUseCase(),
        checkupNotificationUseCase(),
        egaDeps.medication.compositionWrapperInteractor(),
        provideMedicationReminderNotificationUseCase(),
        egaDeps.useCases.medicationReminderWatchStatusUseCase(),
        egaDeps.useCases.medicationReminderSetStatusUseCase()
    )

    private fun checkupMapper() =
        EgaNotificationCheckupMapper(androidDeps.resourceProvider)

    private fun vaccinationMapper() =
        EgaNotificationVaccinationMapper(androidDeps.resourceProvider)

    /**
     * Passes the type mappers by position in the order data exchange, vaccination, checkup,
     * unknown. Only the unknown mapper is built without a resource provider.
     */
    private fun entryMapper() =
        EgaNotificationEntryMapper(
            dataExchangeMapper(), vaccinationMapper(), checkupMapper(), unknownMapper()
        )

    private fun dataExchangeMapper() =
        EgaNotificationDataExchangeMapper(androidDeps.resourceProvider)

    private fun unknownMapper() =
        EgaNotificationUnknownMapper()

    private fun notificationCenterInteractor() = provider().provideNotificationCenterInteractor()

    /**
     * Each call builds a fresh Configuration from the application, the communication config, and
     * the OAuth client id and identity provider tag read from the current EGA config. It then asks
     * NotificationProvider.Factory for a provider with that configuration.
     */
    internal fun provider() = NotificationProvider.Factory.get(configuration())

    /**
     * Configuration
     */
    private fun configuration() = NotificationProvider.Configuration(
        context = application,
        communicationConfiguration = egaDeps.communication.communicationProviderConfig(),
        oAuthClientId = egaDeps.egaConfigProvider.config.egaOAuthClientConfig.oAuthClientId,
        identityProviderTag = egaDeps.egaConfigProvider.config.egaOAuthClientConfig.identityProviderTag,
    )
}
