/*
 * Wires the notification feature's Dagger object graph from the single Configuration bound in
 * NotificationComponent. Most providers first derive sibling feature providers (profile,
 * medication, immunization, procedure, communication) from that configuration, then pull
 * interactors, use cases, Gson and crypto helpers out of them. Data comes from the network data
 * source, passes through the transformer and converters, and reaches a repository backed by an
 * in-memory cache; the interactors and use cases consume that repository. Android services are
 * obtained from the configuration's context, and a few bindings are unscoped, so they are rebuilt
 * on every injection.
 */
package com.ibm.ega.notification.di

import android.app.AlarmManager
import android.content.Context

import com.google.gson.Gson
import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.converter.CodeableConceptConverter
import com.ibm.ega.android.communication.converter.ContentProviderDetailsConverter
import com.ibm.ega.android.communication.converter.MetaConverter
import com.ibm.ega.android.communication.converter.SecurityModelConverter
import com.ibm.ega.android.medication.MedicationProvider
import com.ibm.ega.android.procedure.EgaProcedureConsentInteractor
import com.ibm.ega.android.procedure.ProcedureProvider
import com.ibm.ega.android.procedure.usecase.EgaCheckupExaminationGroupStatusUseCase
import com.ibm.ega.android.profile.EgaUserProfileInteractor
import com.ibm.ega.android.profile.ProfileProvider
import com.ibm.ega.immunization.EgaImmunizationConsentInteractor
import com.ibm.ega.immunization.ImmunizationProvider
import com.ibm.ega.immunization.usecase.EgaImmunizationStatusGroupUseCase
import com.ibm.ega.notification.EgaNotificationCenterInteractor
import com.ibm.ega.notification.EgaNotificationInteractor
import com.ibm.ega.notification.EgaNotificationService
import com.ibm.ega.notification.NotificationProvider
import com.ibm.ega.notification.data.converter.ContainedConverter
import com.ibm.ega.notification.data.converter.NotificationConverter
import com.ibm.ega.notification.data.repository.notification.NotificationNetworkDataSource
import com.ibm.ega.notification.data.repository.notification.NotificationRepository
import com.ibm.ega.notification.data.serializer.NotificationDTOAdapter
import com.ibm.ega.notification.data.transformer.NotificationDataSourceTransformer
import com.ibm.ega.notification.interactor.NotificationCenterInteractor
import com.ibm.ega.notification.interactor.NotificationInteractor
import com.ibm.ega.notification.model.dto.NotificationDTO
import com.ibm.ega.notification.model.item.NotificationItem
import com.ibm.ega.notification.service.NotificationIntentProvider
import com.ibm.ega.notification.service.NotificationPreferences
import com.ibm.ega.notification.service.NotificationService
import com.ibm.ega.notification.service.NotificationStorage
import com.ibm.ega.notification.usecase.CheckupNotificationUseCase
import com.ibm.ega.notification.usecase.EgaCheckupNotificationUseCase
import com.ibm.ega.notification.usecase.EgaImmunizationNotificationUseCase
import com.ibm.ega.notification.usecase.EgaMedicationReminderNotificationUseCase
import com.ibm.ega.notification.usecase.ImmunizationNotificationUseCase
import com.ibm.ega.notification.usecase.MedicationReminderNotificationUseCase

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient

/**
 * Includes both nested modules so the component only has to list NotificationModule; the outer
 * class declares no providers of its own.
 */
@Module(includes = [NotificationModule.ProviderModule::class,
    NotificationModule.OkHttpClientModule::class])
class NotificationModule {

    @Module
    class ProviderModule {

        @Provides
        @Singleton
        fun provideProfileProvider(configuration: NotificationProvider.Configuration): ProfileProvider {
            // Reuses the notification configuration's communication settings, context, OAuth
            // client id and identity provider tag to obtain the profile feature provider; the
            // singleton scope means this method runs at most once per component.
            return ProfileProvider.Factory.get(
                ProfileProvider.Configuration(
                    configuration.communicationConfiguration,
                    configuration.context,
                    configuration.oAuthClientId,
                    configuration.identityProviderTag))
        }

        @Provides
        @Singleton
        fun provideMedicationProvider(configuration: NotificationProvider.Configuration): MedicationProvider {
            // Medication, immunization and procedure providers need only the communication
            // configuration, unlike the profile provider, which also takes context and OAuth
            // fields.
            return MedicationProvider.Factory.get(
                MedicationProvider.Configuration(
                    configuration.communicationConfiguration
                )
            )
        }

        @Provides
        @Singleton
        fun provideImmunizationProvider(configuration: NotificationProvider.Configuration): ImmunizationProvider {
            return ImmunizationProvider.Factory.get(
                ImmunizationProvider.Configuration(
                    configuration.communicationConfiguration
                ))
        }

        @Provides
        @Singleton
        fun provideProcedureProvider(configuration: NotificationProvider.Configuration): ProcedureProvider {
            return ProcedureProvider.Factory.get(
                ProcedureProvider.Configuration(
                    configuration.communicationConfiguration
                ))
        }

        @Provides
        @Singleton
        fun provideCommunicationProvider(configuration: NotificationProvider.Configuration): CommunicationProvider {
            return CommunicationProvider.Factory.get(configuration.communicationConfiguration)
        }

        @Provides
        @Singleton
        fun provideUserProfileInteractor(profileProvider: ProfileProvider): EgaUserProfileInteractor {
            // These delegating bindings expose objects built by other feature providers, so the
            // use cases below can depend on them by interface type.
            return profileProvider.provideUserProfileInteractor()
        }

        @Provides
        @Singleton
        fun provideCheckupExaminationGroupStatusUseCase(procedureProvider: ProcedureProvider):
            EgaCheckupExaminationGroupStatusUseCase {
            return procedureProvider.provideCheckupExaminationGroupStatusUseCase()
        }

        @Provides
        @Singleton
        fun provideImmunizationStatusGroupUseCase(immunizationProvider: ImmunizationProvider):
            EgaImmunizationStatusGroupUseCase {
            return immunizationProvider.provideImmunizationStatusGroupUseCase()
        }

        @Provides
        @Singleton
        fun provideGson(communicationProvider: CommunicationProvider): Gson {
            // Starts from the communication module's default Gson via newBuilder, so its settings
            // are kept while NotificationDTO gets its own adapter; the default instance itself is
            // left unchanged because Gson instances are immutable.
            return communicationProvider.provideDefaultGson().newBuilder()
                .registerTypeAdapter(NotificationDTO::class.java, NotificationDTOAdapter())
                .create()
        }

        @Provides
        @Named("notificationUrl")
        @Singleton
        fun provideNotificationUrl(configuration: NotificationProvider.Configuration): String {
            // Builds the base URL by plain concatenation of the notification-backend host prefix,
            // a dot, whatever environment.baseUrl() returns (inserted verbatim) and the "/api/"
            // suffix. The @Named qualifier keeps this String apart from any other String binding.
            return "https://notification-backend" + "." + configuration.communicationConfiguration.environment.baseUrl() + "/api/"
        }

        @Provides
        @Singleton
        fun provideNotificationDataSourceTransformer(
            notificationConverter: NotificationConverter,
            communicationProvider: CommunicationProvider
        ): NotificationDataSourceTransformer {
            // Bundles the converter with the communication module's encryption, data signing and
            // certificate services, so network payloads pass through one transformer; as a
            // singleton, this asks the communication provider for each service once.
            return NotificationDataSourceTransformer(
                notificationConverter,
                communicationProvider.provideEncryptionFascade(),
                communicationProvider.provideDataSignFactory(),
                communicationProvider.provideCertificateService()
            )
        }

        @Provides
        @Singleton
        fun provideNotificationNetworkDataSource(
            communicationProvider: CommunicationProvider,
            @Named("notificationUrl") notificationUrl: String,
            transformer: NotificationDataSourceTransformer,
            gson: Gson
        ): NotificationNetworkDataSource {
            // Combines the named URL, the Gson with the NotificationDTO adapter and the
            // transformer with the communication module's network connector; the qualifier on the
            // parameter is what selects the URL binding.
            return NotificationNetworkDataSource(
                notificationUrl,
                gson,
                transformer,
                communicationProvider.provideNetworkConnector()
            )
        }

        @Provides
        @Singleton
        fun provideNotificationRepository(
            cache: Cache<in String, NotificationItem>,
            networkDataSource: NotificationNetworkDataSource
        ): NotificationRepository {
            // Puts the singleton cache in front of the network data source; both the notification
            // interactor and the notification center interactor receive this same repository, so
            // they share one cache.
            return NotificationRepository(cache, networkDataSource)
        }

        /**
         * Left unscoped, so every injection site gets a new NotificationService with its own
         * AlarmManager and intent provider; the notification interactor and the medication
         * reminder use case therefore each hold a separate instance.
         */
        @Provides
        fun provideNotificationService(
            alarmManager: AlarmManager,
            notificationStorage: NotificationStorage,
            notificationIntentProvider: NotificationIntentProvider
        ): EgaNotificationService {
            return NotificationService(alarmManager, notificationStorage, notificationIntentProvider)
        }

        @Provides
        @Singleton
        fun provideNotificationInteractor(
            notificationService: EgaNotificationService,
            notificationRepository: NotificationRepository
        ): EgaNotificationInteractor {
            return NotificationInteractor(notificationService,
                notificationRepository)
        }

        @Provides
        @Singleton
        fun provideImmunizationConsentInteractor(immunizationProvider: ImmunizationProvider):
            EgaImmunizationConsentInteractor {
            return immunizationProvider.provideConsentInteractor()
        }

        @Provides
        @Singleton
        fun provideProcedureConsentInteractor(procedureProvider: ProcedureProvider): EgaProcedureConsentInteractor {
            return procedureProvider.provideConsentInteractor()
        }

        @Provides
        @Singleton
        fun provideCache(): Cache<in String, NotificationItem> {
            // Uses each NotificationItem's localIdentifier as the key function of the standard
            // cache.
            return Cache.createStandardCache({ it.localIdentifier })
        }

        @Provides
        @Singleton
        fun provideNotificationCenterInteractor(
            notificationRepository: NotificationRepository
        ): EgaNotificationCenterInteractor {
            return NotificationCenterInteractor(notificationRepository)
        }

        @Provides
        @Singleton
        fun provideImmunizationNotificationUseCase(
            notificationInteractor: EgaNotificationInteractor,
            immunizationStatusGroupUseCase: EgaImmunizationStatusGroupUseCase,
            userProfileInteractor: EgaUserProfileInteractor,
            immunizationConsentInteractor: EgaImmunizationConsentInteractor
        ): EgaImmunizationNotificationUseCase {
            // Unlike the medication reminder use case, this one depends on
            // EgaNotificationInteractor rather than directly on EgaNotificationService.
            return ImmunizationNotificationUseCase(
                notificationInteractor,
                immunizationStatusGroupUseCase,
                userProfileInteractor,
                immunizationConsentInteractor
            )
        }

        @Provides
        @Singleton
        fun provideMedicationReminderNotificationUseCase(
            medicationProvider: MedicationProvider,
            notificationService: EgaNotificationService
        ): EgaMedicationReminderNotificationUseCase {
            // Takes the composition wrapper and composition interactors straight from the
            // medication provider instead of through separate bindings, plus the unscoped
            // notification service.
            return MedicationReminderNotificationUseCase(
                medicationProvider.provideCompositionWrapperInteractor(),
                medicationProvider.provideCompositionInteractor(),
                notificationService
            )
        }

        @Provides
        @Singleton
        fun provideCheckupNotificationuseCase(
            checkUpUseCase: EgaCheckupExaminationGroupStatusUseCase,
            notificationInteractor: EgaNotificationInteractor,
            userProfileInteractor: EgaUserProfileInteractor,
            procedureConsentInteractor: EgaProcedureConsentInteractor
        ): EgaCheckupNotificationUseCase {
            // Arguments are passed in the constructor's order, which differs from this method's
            // parameter order: the user profile interactor comes before the notification
            // interactor.
            return CheckupNotificationUseCase(
                checkUpUseCase,
                userProfileInteractor,
                notificationInteractor,
                procedureConsentInteractor
            )
        }

        @Provides
        @Singleton
        fun provideMetaConverter(): MetaConverter {
            // Creates its own content provider details and security model converters here instead
            // of receiving them as injected dependencies.
            return MetaConverter(ContentProviderDetailsConverter(), SecurityModelConverter())
        }

        @Provides
        @Singleton
        fun provideContainedConverter(codeableConceptConverter: CodeableConceptConverter): ContainedConverter {
            return ContainedConverter(codeableConceptConverter)
        }

        @Provides
        @Singleton
        fun provideNotificationConverter(
            metaConverter: MetaConverter,
            containedConverter: ContainedConverter
        ): NotificationConverter {
            // NotificationConverter relies on the meta converter for metadata and on the contained
            // converter, which in turn wraps the CodeableConceptConverter.
            return NotificationConverter(metaConverter, containedConverter)
        }

        @Provides
        fun provideAlarmManager(configuration: NotificationProvider.Configuration): AlarmManager {
            // Unscoped; the cast assumes getSystemService returns a non-null AlarmManager, and a
            // null result would throw at this cast.
            return configuration.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        }

        @Provides
        @Singleton
        fun provideNotificationStorage(configuration: NotificationProvider.Configuration): NotificationStorage {
            // Singleton, so all NotificationService instances share one storage even though the
            // services themselves are rebuilt per injection.
            return NotificationStorage(configuration.context)
        }

        @Provides
        fun provideIntentProvider(
            configuration: NotificationProvider.Configuration,
            notificationPreferences: NotificationPreferences
        ): NotificationIntentProvider {
            // Rebuilt on each injection together with a fresh NotificationPreferences, both bound
            // to the configuration's context.
            return NotificationIntentProvider(configuration.context, notificationPreferences)
        }

        @Provides
        fun provideNotificationPreferences(configuration: NotificationProvider.Configuration): NotificationPreferences {
            return NotificationPreferences(configuration.context)
        }
    }

    @Module
    class OkHttpClientModule {

        @Singleton
        @Provides
        fun provideOkHttpClient(communicationProvider: CommunicationProvider):
            OkHttpClient {
            // Exposes the communication provider's OkHttpClient as a singleton binding in this
            // component.
            return communicationProvider.provideOkHttpClient()
        }
    }
}
