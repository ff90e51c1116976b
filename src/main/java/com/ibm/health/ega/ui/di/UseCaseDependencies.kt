/*
 * Builds the app's use cases from the shared dependency holders, mostly the object returned by
 * getEgaDeps() and also androidDeps, huiDeps, contractDeps and EgaConfigProvider. Each factory
 * function calls a constructor when it is invoked, and the class caches nothing, so callers get a
 * new use case per call. Some factories call others in this class: listTimelineItemsUseCase builds
 * activeMedicationUseCase, which builds the two reminder watch use cases. The only state held here
 * is the Application, which is passed to use cases that need a context.
 */
package com.ibm.health.ega.ui.di

import android.app.Application

import com.ibm.ega.android.dataexport.DataExportProvider
import com.ibm.ega.android.profile.EgaAuthenticationInteractor
import com.ibm.ega.android.profile.EgaUserProfileInteractor
import com.ibm.ega.encryption.engine.EncryptionKeyFactory
import com.ibm.health.common.android.utils.androidDeps
import com.ibm.health.common.utils.AssetReader
import com.ibm.health.contract.contractDeps
import com.ibm.health.ega.ui.authentication.WipeUserUseCase
import com.ibm.health.ega.ui.authentication.cache.ClearCacheUseCase
import com.ibm.health.ega.ui.authentication.registration.usecase.ExportKeyUseCase
import com.ibm.health.ega.ui.authentication.requiredactions.key.PendingKeys
import com.ibm.health.ega.ui.authentication.ui.RegistrationStates
import com.ibm.health.ega.ui.authentication.usecase.CheckKeyPairRegenerationRequiredUseCase
import com.ibm.health.ega.ui.authentication.usecase.CheckKeysValidityUseCase
import com.ibm.health.ega.ui.authentication.usecase.ExcludedDevicesUseCase
import com.ibm.health.ega.ui.authentication.usecase.IsCorrectKeypairPresentUseCase
import com.ibm.health.ega.ui.authentication.usecase.PrerequisitesFulfilledUseCase
import com.ibm.health.ega.ui.authentication.usecase.RecoverEgaKeyPairUseCase
import com.ibm.health.ega.ui.authentication.usecase.WipeAllUsersUseCase
import com.ibm.health.ega.ui.authentication.usecase.WipePersistentStoresForUserUseCase
import com.ibm.health.ega.ui.authentication.usecase.mapper.LocalUserMapper
import com.ibm.health.ega.ui.common.pdf.RectTransformer
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.config.AuthenticationConfig
import com.ibm.health.ega.ui.config.EgaConfigProvider
import com.ibm.health.ega.ui.document.usecase.DownloadDocumentUseCase
import com.ibm.health.ega.ui.login.EgaKeyGenerator
import com.ibm.health.ega.ui.login.EgaLoginNavigator
import com.ibm.health.ega.ui.login.migration.EgaDataMigrationNavigator
import com.ibm.health.ega.ui.login.migration.EgaDataMigrationScreenFlow
import com.ibm.health.ega.ui.medication.reminder.usecase.MedicationReminderSetStatusUseCase
import com.ibm.health.ega.ui.medication.reminder.usecase.MedicationReminderSetTimingUseCase
import com.ibm.health.ega.ui.medication.reminder.usecase.MedicationReminderWatchStatusUseCase
import com.ibm.health.ega.ui.medication.reminder.usecase.MedicationReminderWatchTimingUseCase
import com.ibm.health.ega.ui.medication.reminder.usecase.UpdateMedicationReminderStatusUseCase
import com.ibm.health.ega.ui.medication.usecase.ActiveMedicationUseCase
import com.ibm.health.ega.ui.medication.usecase.CompositionTrackingUseCase
import com.ibm.health.ega.ui.notification.usecase.CancelMedicationReminderNotificationsUseCase
import com.ibm.health.ega.ui.notification.usecase.NotificationServiceActivatedUseCase
import com.ibm.health.ega.ui.notification.usecase.SnoozeNotificationUseCase
import com.ibm.health.ega.ui.settings.dataexport.EgaDataExportUseCase
import com.ibm.health.ega.ui.settings.information.consent.ConsentHistoryEntriesMapper
import com.ibm.health.ega.ui.settings.information.consent.GetConsentHistoryEntriesUseCase
import com.ibm.health.ega.ui.settings.information.opensource.GetOpenSourceEntriesUseCase
import com.ibm.health.ega.ui.settings.profile.usecases.DeleteAgeAndGenderUseCase
import com.ibm.health.ega.ui.settings.profile.usecases.DeleteExtendedCoreDataUseCase
import com.ibm.health.ega.ui.settings.profile.usecases.GetContractTerminationUseCase
import com.ibm.health.ega.ui.settings.profile.usecases.GetProfileUseCase
import com.ibm.health.ega.ui.timeline.usecases.DeleteDataPoolUseCase
import com.ibm.health.ega.ui.timeline.usecases.KtrPermissionTeaserDismissUseCase
import com.ibm.health.ega.ui.timeline.usecases.ListTimelineItemsUseCase
import com.ibm.health.ui.config.huiDeps

/**
 * Silences the static-analysis rule on function count, because this class holds one factory per
 * use case.
 */
@Suppress("TooManyFunctions")
class UseCaseDependencies(val application: Application) {

    /**
     * Wraps the profile's user profile interactor, the same source that getProfileUseCase and
     * deleteExtendedCoreDataUseCase use.
     */
    fun getContractTerminationUseCase(): GetContractTerminationUseCase = GetContractTerminationUseCase(
        getEgaDeps().profile.userProfileInteractor()
    )

    /**
     * The resource provider comes from androidDeps, while consentHistoryEntriesMapper takes its
     * resource provider from huiDeps. The export use case itself comes from the provider returned
     * by dataExportProvider.
     */
    fun dataExportUseCase(): EgaDataExportUseCase = EgaDataExportUseCase(
        resourceProvider = androidDeps.resourceProvider,
        egaDataExportUseCase = dataExportProvider().provideDataExportUseCase()
    )

    fun downloadDocumentUseCase(): DownloadDocumentUseCase = DownloadDocumentUseCase(
        getEgaDeps().document.interactor()
    )

    /**
     * Takes no arguments and is built again on each call; prerequisitesFulfilledUseCase and
     * wipePersistentStoresForUserUseCase each get their own instance from here.
     */
    fun localUserMapper(): LocalUserMapper = LocalUserMapper()

    /**
     * Internal, so only code in this module can use it. It clears the profile and takes both the
     * whole temporary store and the whole persistent store, whereas wipeUserUseCase passes a
     * per-user wipe use case instead of the persistent store.
     */
    internal fun wipeAllUsersUseCase(): WipeAllUsersUseCase = WipeAllUsersUseCase(
        egaClearProfileUseCase = getEgaDeps().profile.clearProfileUseCase(),
        temporaryStore = getEgaDeps().temporaryMasterStore,
        persistentStore = getEgaDeps().persistentMasterStore
    )

    /**
     * The four reminder timing and status factories all pass getEgaDeps().persistentMasterStore as
     * the sharedPrefs argument.
     */
    fun medicationReminderWatchTimingUseCase(): MedicationReminderWatchTimingUseCase {
        return MedicationReminderWatchTimingUseCase(
            sharedPrefs = getEgaDeps().persistentMasterStore
        )
    }

    fun medicationReminderSetStatusUseCase(): MedicationReminderSetStatusUseCase {
        return MedicationReminderSetStatusUseCase(
            sharedPrefs = getEgaDeps().persistentMasterStore
        )
    }

    fun medicationReminderWatchStatusUseCase(): MedicationReminderWatchStatusUseCase {
        return MedicationReminderWatchStatusUseCase(
            sharedPrefs = getEgaDeps().persistentMasterStore
        )
    }

    /**
     * Gathers the medication, encounter, paginating timeline and medication medical-case
     * interactors that the delete use case works across.
     */
    fun deleteDataPoolUseCase(): DeleteDataPoolUseCase = DeleteDataPoolUseCase(
        medicationInteractor = getEgaDeps().medication.interactor(),
        encounterInteractor = getEgaDeps().encounter.interactor(),
        timelineInteractor = getEgaDeps().timeline.paginatingTimelineInteractor(),
        medicalCaseInteractor = getEgaDeps().medication.medicalCaseInteractor()
    )

    /**
     * Inside the nested with blocks, unqualified calls resolve against medication first, then the
     * deps object, then this class. Adding a member of the same name to an inner receiver would
     * silently change which function is called here. The notification use case is reached through
     * an explicit getEgaDeps() call.
     */
    fun activeMedicationUseCase(): ActiveMedicationUseCase = with(getEgaDeps()) {
        with(medication) {
            // Base URL and module path are read from one holder, so both come from the same
            // configuration.
            val modulePaths = medicationUrlHolder()

            ActiveMedicationUseCase(
                baseUrl = modulePaths.url,
                medicationForMedicationPlanModulePath = modulePaths.medicationForMedicationPlanModulePath,
                uploadCompositionWrapperUseCase = uploadCompositionWrapperUseCase(),
                removeMedicationPlanUseCase = removeMedicationPlanUseCase(),
                migrateToCompositionWrapperUseCase = migrateToCompositionWrapperUseCase(),
                compositionWrapperInteractor = compositionWrapperInteractor(),
                compositionInteractor = compositionInteractor(),
                egaMedicationInteractor = interactor(),
                egaMedicationForMedicationPlanInteractor = medicationForMedicationPlanInteractor(),
                getMedicationUseCase = getMedicationUseCase(),
                medicationReminderWatchStatusUseCase = medicationReminderWatchStatusUseCase(),
                medicationReminderWatchTimingUseCase = medicationReminderWatchTimingUseCase(),
                medicationReminderNotificationUseCase = getEgaDeps().notification.provideMedicationReminderNotificationUseCase(),
                uploadMedicationForPlanMedicationUseCase = uploadMedicationAsMedicationForPlanMedicationUseCase(),
                activeMedicationMapper = activeMedicationMapper()
            )
        }
    }

    /**
     * The host name is built by prefixing the environment's base URL. For example, a baseUrl() of
     * example.org gives medication-backend.example.org.
     */
    fun compositionTrackingUseCase(): CompositionTrackingUseCase = CompositionTrackingUseCase(
        fqdn = "medication-backend.${EgaConfigProvider.config.environment.environment.baseUrl()}",
        compositionWrapperInteractor = getEgaDeps().medication.compositionWrapperInteractor(),
        compositionTrackingInteractor = getEgaDeps().medication.compositionTrackingInteractor()
    )

    /**
     * A new activeMedicationUseCase is built for each timeline use case. The teaser-dismiss use
     * case is created directly with the Application instead of coming from getEgaDeps().
     */
    fun listTimelineItemsUseCase(): ListTimelineItemsUseCase = ListTimelineItemsUseCase(
        timelineInteractor = getEgaDeps().timeline.paginatingTimelineInteractor(),
        paginateTimelineUseCase = getEgaDeps().timeline.paginateTimelineUseCase(),
        createTimelinePresentationUseCase = getEgaDeps().timeline.createTimelinePresentationUseCase(),
        conditionInteractor = getEgaDeps().condition.interactor(),
        suggestionInteractor = getEgaDeps().suggestion.interactor(),
        insuranceChecker = getEgaDeps().insuranceChecker(),
        anamnesisInteractor = getEgaDeps().anamnesis.interactor(),
        activeMedicationUseCase = activeMedicationUseCase(),
        ktrPermissionTeaserDismissUseCase = KtrPermissionTeaserDismissUseCase(application)
    )

    /**
     * The return type is inferred from the constructor. Every interactor in this list is handed to
     * ClearCacheUseCase, so a new cache-holding interactor is only cleared if it is added here.
     * The last entry is the remote notification clear-cache use case rather than an interactor.
     */
    fun clearCachesUseCase() = ClearCacheUseCase(
        clearableCaches = with(getEgaDeps()) {
            listOf(
                appointment.interactor(),
                appointment.medicalCaseInteractor(),
                anamnesis.interactor(),
                claim.ambulantClaimInteractor(),
                claim.dentalClaimInteractor(),
                claim.hospitalClaimInteractor(),
                claim.medicationClaimInteractor(),
                document.interactor(),
                document.medicalCaseInteractor(),
                encounter.interactor(),
                encounter.medicalCaseInteractor(),
                condition.interactor(),
                condition.medicalCaseInteractor(),
                suggestion.interactor(),
                immunization.interactor(),
                medicalId.interactor(),
                medication.compositionInteractor(),
                medication.compositionTrackingInteractor(),
                medication.medicalCaseInteractor(),
                medication.administrationInteractor(),
                medication.medicationForMedicationPlanInteractor(),
                medication.interactor(),
                procedure.interactor(),
                profile.userProfileInteractor(),
                timeline.paginatingTimelineInteractor(),
                practitioner.interactor(),
                dataTransfer.dataPoolSubscriptionInteractor(),
                dataTransfer.interactor(),
                organization.interactor(),
                medicalCase.interactor(),
                remoteNotification.provideRemoteNotificationClearCacheUseCase()
            )
        }
    )

    /**
     * Clears the profile and the temporary store, and delegates the per-user part of the
     * persistent store to the private wipePersistentStoresForUserUseCase.
     */
    fun wipeUserUseCase(): WipeUserUseCase = WipeUserUseCase(
        egaClearProfileUseCase = getEgaDeps().profile.clearProfileUseCase(),
        temporaryStore = getEgaDeps().temporaryMasterStore,
        wipePersistentStoresForUserUseCase = wipePersistentStoresForUserUseCase()
    )

    /**
     * Writes through the same getEgaDeps().persistentMasterStore property that the watch timing
     * factory reads.
     */
    fun medicationReminderSetTimingUseCase(): MedicationReminderSetTimingUseCase {
        return MedicationReminderSetTimingUseCase(sharedPrefs = getEgaDeps().persistentMasterStore)
    }

    /**
     * Internal. Combines key recovery with the session interactor, both taken from the profile
     * holder.
     */
    internal fun recoverEgaKeyPairUseCase(): RecoverEgaKeyPairUseCase = RecoverEgaKeyPairUseCase(
        keyRecoveryInteractor = getEgaDeps().profile.keyRecoveryInteractor(),
        sessionInteractor = getEgaDeps().profile.sessionInteractor()
    )

    /**
     * Reads the OAuth client configuration through getEgaDeps().egaConfigProvider.
     * wipePersistentStoresForUserUseCase opens an entity store for this use case's Prerequisites
     * type, which ties the two together.
     */
    fun prerequisitesFulfilledUseCase(): PrerequisitesFulfilledUseCase = PrerequisitesFulfilledUseCase(
        sharedPrefs = getEgaDeps().persistentMasterStore,
        egaOAuthClientConfig = getEgaDeps().egaConfigProvider.config.egaOAuthClientConfig,
        userMapper = localUserMapper()
    )

    fun exportKeyUseCase(): ExportKeyUseCase = ExportKeyUseCase()

    fun getProfileUseCase(): GetProfileUseCase = GetProfileUseCase(
        getEgaDeps().profile.userProfileInteractor()
    )

    fun deleteExtendedCoreDataUseCase(): DeleteExtendedCoreDataUseCase = DeleteExtendedCoreDataUseCase(
        profileInteractor = getEgaDeps().profile.userProfileInteractor()
    )

    fun deleteAgeAndGenderUseCase(): DeleteAgeAndGenderUseCase = DeleteAgeAndGenderUseCase(
        procedureConsentInteractor = getEgaDeps().procedure.consentInteractor(),
        immunizationConsentInteractor = getEgaDeps().immunization.consentInteractor()
    )

    /**
     * AssetReader is built on the Application, so entries are read from the app's bundled assets.
     */
    fun getOpenSourceEntriesUseCase(): GetOpenSourceEntriesUseCase = GetOpenSourceEntriesUseCase(
        assetReader = AssetReader(application)
    )

    /**
     * The return type is inferred. It combines consent sources from communication, profile,
     * procedure, immunization, kvConnect and data transfer, and takes texts from contractDeps. The
     * mapper comes from the private consentHistoryEntriesMapper factory.
     */
    fun getConsentHistoryEntriesUseCase() = GetConsentHistoryEntriesUseCase(
        consentInteractor = getEgaDeps().communication.consentInteractor(),
        egaTermsConsentInteractor = getEgaDeps().profile.termsConsentInteractor(),
        checkupConsentInteractor = getEgaDeps().procedure.consentInteractor(),
        immunizationConsentInteractor = getEgaDeps().immunization.consentInteractor(),
        kvConnectConsentInteractor = getEgaDeps().kvConnect.consentInteractor(),
        dataPoolSubscriptionInteractor = getEgaDeps().dataTransfer.dataPoolSubscriptionInteractor(),
        dataPoolTransferInteractor = getEgaDeps().dataTransfer.interactor(),
        consentHistoryEntriesMapper = consentHistoryEntriesMapper(),
        textRepository = contractDeps.textRepository,
        termsConsentInteractor = getEgaDeps().profile.loadOrStoreTermsUseCase()
    )

    /**
     * pushConsentUseCase is read as a property of the notification holder, while the two consent
     * interactors are obtained by function calls.
     */
    fun notificationServiceActivatedUseCase(): NotificationServiceActivatedUseCase =
        NotificationServiceActivatedUseCase(
            immunizationConsentInteractor = getEgaDeps().immunization.consentInteractor(),
            procedureConsentInteractor = getEgaDeps().procedure.consentInteractor(),
            pushConsentUseCase = getEgaDeps().notification.pushConsentUseCase
        )

    /**
     * Takes both the remote schedule use case and the local reminder notification use case, so
     * reminders can be cancelled on both paths.
     */
    fun cancelMedicationReminderNotificationsUseCase(): CancelMedicationReminderNotificationsUseCase {
        return CancelMedicationReminderNotificationsUseCase(
            remoteNotificationUseCase = getEgaDeps().remoteNotification.provideRemoteNotificationScheduleUseCase(),
            notificationUseCase = getEgaDeps().notification.provideMedicationReminderNotificationUseCase()
        )
    }

    /**
     * The timing and status setters are built through this class's own factories, so they get the
     * same store wiring as the standalone factories. The remote and local notification use cases
     * are fetched once and passed in.
     */
    fun updateMedicationReminderStatusUseCase(): UpdateMedicationReminderStatusUseCase {
        val setTiming = medicationReminderSetTimingUseCase()
        val setStatus = medicationReminderSetStatusUseCase()
        val remoteNotificationScheduleUseCase = getEgaDeps().remoteNotification.provideRemoteNotificationScheduleUseCase()
        val medicationReminderNotificationUseCase = getEgaDeps().notification.provideMedicationReminderNotificationUseCase()
        return UpdateMedicationReminderStatusUseCase(
            remoteNotificationUseCase = remoteNotificationScheduleUseCase,
            localNotificationUseCase = medicationReminderNotificationUseCase,
            setReminderUseCase = setTiming,
            setReminderStatusUseCase = setStatus
        )
    }

    /**
     * Internal and stateless at construction; a new transformer is returned on every call.
     */
    internal fun rectTransformer(): RectTransformer = RectTransformer()

    fun excludedDevicesUseCase(): ExcludedDevicesUseCase = ExcludedDevicesUseCase()

    /**
     * Kotlin evaluates the default arguments on each call, and only when the caller leaves them
     * out. Callers such as tests can therefore pass their own interactors or key factory without
     * touching getEgaDeps().
     */
    fun isCorrectKeypairPresentUseCase(
        authenticationInteractor: EgaAuthenticationInteractor = getEgaDeps().profile.authenticationInteractor(),
        userProfileInteractor: EgaUserProfileInteractor = getEgaDeps().profile.userProfileInteractor(),
        encryptionKeyFactory: EncryptionKeyFactory = getEgaDeps().communication.encryptionKeyFactory()
    ): IsCorrectKeypairPresentUseCase {
        return IsCorrectKeypairPresentUseCase(
            authenticationInteractor = authenticationInteractor,
            userProfileInteractor = userProfileInteractor,
            encryptionKeyFactory = encryptionKeyFactory
        )
    }

    /**
     * The default use case comes from getEgaDeps().useCases rather than from this instance, so it
     * follows whatever UseCaseDependencies the deps object exposes. The pending-keys entity store
     * is opened on the persistent master store for the PendingKeys type.
     */
    fun checkKeysValidityUseCase(
        isCorrectKeypairPresentUseCase: IsCorrectKeypairPresentUseCase = getEgaDeps().useCases.isCorrectKeypairPresentUseCase(),
        pendingKeysStore: EntityStore<PendingKeys> = getEgaDeps().persistentMasterStore.getEntityStore(PendingKeys::class.java)
    ): CheckKeysValidityUseCase {
        return CheckKeysValidityUseCase(
            isCorrectKeypairPresentUseCase = isCorrectKeypairPresentUseCase, pendingKeysStore = pendingKeysStore
        )
    }

    /**
     * The key generator, authentication config and login navigator have no defaults and must come
     * from the caller. The profile, authentication and mapper dependencies default to those in
     * getEgaDeps().
     */
    fun checkKeypairRegenerationRequiredUseCase(
        egaKeyGenerator: EgaKeyGenerator,
        authenticationConfig: AuthenticationConfig,
        loginNavigator: EgaLoginNavigator,
        userProfileInteractor: EgaUserProfileInteractor = getEgaDeps().profile.userProfileInteractor(),
        authenticationInteractor: EgaAuthenticationInteractor = getEgaDeps().profile.authenticationInteractor(),
        localUserMapper: LocalUserMapper = getEgaDeps().useCases.localUserMapper()
    ): CheckKeyPairRegenerationRequiredUseCase {
        return CheckKeyPairRegenerationRequiredUseCase(
            userProfileInteractor = userProfileInteractor,
            egaKeyGenerator = egaKeyGenerator,
            authenticationInteractor = authenticationInteractor,
            authenticationConfig = authenticationConfig,
            loginNavigator = loginNavigator,
            localUserMapper = localUserMapper
        )
    }

    /**
     * All migration use cases and the finished-result store are read as properties of the
     * dataMigration holder. Only the navigator comes from the caller, so each screen flow is bound
     * to the navigator it was created with.
     */
    fun egaMigrateScreenFlow(navigator: EgaDataMigrationNavigator): EgaDataMigrationScreenFlow {
        return EgaDataMigrationScreenFlow(
            egaNeedsMigrationUseCase = getEgaDeps().dataMigration.egaNeedsMigrationUseCase,
            egaDataMigrationUseCase = getEgaDeps().dataMigration.egaDataMigrationUseCase,
            egaGenerateRecoveryKeyMigrationUseCase = getEgaDeps().dataMigration.egaNewRecoveryKeyMigrationUseCase,
            egaGenerateNewRecoveryKey = getEgaDeps().dataMigration.egaGenerateRecoveryKeyUseCase,
            migrationV1FinishedResultStore = getEgaDeps().dataMigration.migrationV1FinishedResultStore,
            navigator = navigator
        )
    }

    fun snoozeNotificationUseCase(): SnoozeNotificationUseCase {
        return SnoozeNotificationUseCase()
    }

    /**
     * Private; wipeUserUseCase is its only caller. The local user comes from the OAuth client
     * configuration. The registration and prerequisites entity stores are opened on the persistent
     * master store, keyed by the RegistrationStates and Prerequisites classes.
     */
    private fun wipePersistentStoresForUserUseCase(): WipePersistentStoresForUserUseCase = WipePersistentStoresForUserUseCase(
        localUser = getEgaDeps().egaConfigProvider.config.egaOAuthClientConfig.localUser,
        registrationStore = getEgaDeps().persistentMasterStore.getEntityStore(RegistrationStates::class.java),
        prerequisitesStore = getEgaDeps().persistentMasterStore.getEntityStore(PrerequisitesFulfilledUseCase.Prerequisites::class.java),
        userMapper = localUserMapper()
    )

    /**
     * Private; getConsentHistoryEntriesUseCase is its only caller. It combines the huiDeps
     * resource provider with the insurance checker.
     */
    private fun consentHistoryEntriesMapper(): ConsentHistoryEntriesMapper = ConsentHistoryEntriesMapper(
        resourceProvider = huiDeps.resourceProvider,
        insuranceChecker = getEgaDeps().insuranceChecker()
    )

    /**
     * Obtains the provider from its factory with Unit as the argument; only dataExportUseCase
     * calls this.
     */
    private fun dataExportProvider(): DataExportProvider = DataExportProvider.Factory.get(Unit)

}
