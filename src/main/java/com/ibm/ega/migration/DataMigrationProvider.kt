/*
 * Builds the data-migration use cases from a Configuration of feature providers, wiring each one
 * to interactors fetched from those providers. Profile and key-recovery interactors come from the
 * profile provider. The data migration use case combines a symmetric-key path and a key-pair path,
 * and each path gets its own freshly built list of migrators. A single lazily created
 * SwitchKeyPairUseCase is shared by every migrator and the key-pair path. Feature providers left
 * null in the configuration contribute no migrator, so those data types are skipped.
 */
package com.ibm.ega.migration

import com.ibm.ega.android.anamnesis.AnamnesisProvider
import com.ibm.ega.android.common.di.DependencyProvider
import com.ibm.ega.android.communication.Environment
import com.ibm.ega.android.medication.MedicationProvider
import com.ibm.ega.android.organization.OrganizationProvider
import com.ibm.ega.android.practitioner.PractitionerProvider
import com.ibm.ega.android.procedure.ProcedureProvider
import com.ibm.ega.android.profile.ProfileProvider
import com.ibm.ega.appointment.AppointmentProvider
import com.ibm.ega.condition.SuggestionProvider
import com.ibm.ega.document.DocumentProvider
import com.ibm.ega.encryption.engine.EncryptionKeyFactory
import com.ibm.ega.immunization.ImmunizationProvider
import com.ibm.ega.medicalid.MedicalIdProvider
import com.ibm.ega.medicationplanxml.MedicationPlanXMLProvider
import com.ibm.ega.migration.migrator.AnamnesisMigrator
import com.ibm.ega.migration.migrator.AppointmentMigrator
import com.ibm.ega.migration.migrator.CompositionTrackingMigrator
import com.ibm.ega.migration.migrator.DispenseMigrator
import com.ibm.ega.migration.migrator.DocumentMigrator
import com.ibm.ega.migration.migrator.ExtendedCoreDataMigrator
import com.ibm.ega.migration.migrator.ImmunizationMigrator
import com.ibm.ega.migration.migrator.MedicalCaseMigrator
import com.ibm.ega.migration.migrator.MedicalIdMigrator
import com.ibm.ega.migration.migrator.MedicationPlanMigrator
import com.ibm.ega.migration.migrator.Migrator
import com.ibm.ega.migration.migrator.NotificationMigrator
import com.ibm.ega.migration.migrator.OrganizationMigrator
import com.ibm.ega.migration.migrator.PractitionerMigrator
import com.ibm.ega.migration.migrator.ProcedureMigrator
import com.ibm.ega.migration.migrator.SuggestionMigrator
import com.ibm.ega.migration.model.DataType
import com.ibm.ega.migration.usecase.DataMigrationUseCase
import com.ibm.ega.migration.usecase.EgaDataMigrationUseCase
import com.ibm.ega.migration.usecase.EgaGenerateRecoveryKeyUseCase
import com.ibm.ega.migration.usecase.EgaNeedsMigrationUseCase
import com.ibm.ega.migration.usecase.EgaNewRecoveryKeyMigrationUseCase
import com.ibm.ega.migration.usecase.GenerateRecoveryKeyUseCase
import com.ibm.ega.migration.usecase.MigrateBySymKeyUseCase
import com.ibm.ega.migration.usecase.MigrateKeyPairUseCase
import com.ibm.ega.migration.usecase.NeedsMigrationUseCase
import com.ibm.ega.migration.usecase.NewRecoveryKeyMigrationUseCase
import com.ibm.ega.migration.usecase.SwitchKeyPairUseCase
import com.ibm.ega.notification.NotificationProvider

/**
 * Provides data migration related functionality.
 */
class DataMigrationProvider private constructor(
    private val configuration: DataMigrationProvider.Configuration
) : DependencyProvider {
    /**
     * Medication, profile and procedure providers are required, and every other feature provider
     * may be null; a null provider drops its data type from migration. externalTokenProvider is a
     * suspend function passed unchanged to DataMigrationUseCase.
     */
    data class Configuration(
        val environment: Environment,
        val migrationDataTypes: Collection<DataType>,
        val additionalMigrators: Collection<Migrator>,
        val encryptionKeyFactory: EncryptionKeyFactory,
        val anamnesisProvider: AnamnesisProvider?,
        val appointmentProvider: AppointmentProvider?,
        val documentProvider: DocumentProvider?,
        val immunizationProvider: ImmunizationProvider?,
        val medicalIdProvider: MedicalIdProvider?,
        val medicationProvider: MedicationProvider,
        val medicationPlanXMLProvider: MedicationPlanXMLProvider?,
        val notificationProvider: NotificationProvider?,
        val organizationProvider: OrganizationProvider?,
        val practitionerProvider: PractitionerProvider?,
        val profileProvider: ProfileProvider,
        val suggestionProvider: SuggestionProvider?,
        val procedureProvider: ProcedureProvider,
        val externalTokenProvider: suspend () -> String?
    )

    /**
     * The only way to build an instance, since the constructor is private.
     */
    object Factory : DependencyProvider.Factory<Configuration, DataMigrationProvider>() {
        override fun create(configuration: Configuration) =
            DataMigrationProvider(configuration)
    }

    /**
     * Created on first access by Kotlin's synchronized lazy, then reused, so every migrator and
     * MigrateKeyPairUseCase share this one instance.
     */
    val switchKeyPairUseCase by lazy {
        SwitchKeyPairUseCase(
            configuration.profileProvider.provideSessionInteractor()
        )
    }

    /**
     * Returns a new instance on every call; nothing here is cached.
     */
    fun provideEgaNeedsMigrationUseCase(): EgaNeedsMigrationUseCase =
        NeedsMigrationUseCase(
            configuration.profileProvider.provideUserProfileInteractor(),
            configuration.profileProvider.provideKeyRecoveryInteractor()
        )

    /**
     * Also a new instance each call, backed only by the key-recovery interactor.
     */
    fun provideEgaGenerateRecoveryKeyUseCase(): EgaGenerateRecoveryKeyUseCase =
        GenerateRecoveryKeyUseCase(
            configuration.profileProvider.provideKeyRecoveryInteractor()
        )

    /**
     * Each call builds both migration paths anew, so provideMigrators runs twice and queries the
     * feature providers once per path.
     */
    fun provideEgaDataMigrationUseCase(): EgaDataMigrationUseCase =
        DataMigrationUseCase(
            configuration.profileProvider.provideUserProfileInteractor(),
            configuration.profileProvider.provideGetOrGenerateKeyUseCase(),
            configuration.encryptionKeyFactory,
            configuration.profileProvider.provideKeyResetUseCase(),
            provideMigrateBySymKeyUseCase(),
            provideMigrateKeyPairUseCase(),
            configuration.externalTokenProvider
        )

    /**
     * Wraps a freshly built data migration use case together with the key reset use case, so it
     * never shares state with an instance from provideEgaDataMigrationUseCase.
     */
    fun provideEgaNewRecoveryKeyMigrationUseCase(): EgaNewRecoveryKeyMigrationUseCase =
        NewRecoveryKeyMigrationUseCase(
            configuration.profileProvider.provideKeyResetUseCase(),
            provideEgaDataMigrationUseCase()
        )

    /**
     * Migrates using the key-recovery interactor and a migrator list of its own.
     */
    private fun provideMigrateBySymKeyUseCase() =
        MigrateBySymKeyUseCase(
            configuration.profileProvider.provideKeyRecoveryInteractor(),
            provideMigrators()
        )

    /**
     * Unlike the symmetric path, this path also receives the shared switchKeyPairUseCase that
     * every migrator holds.
     */
    private fun provideMigrateKeyPairUseCase() =
        MigrateKeyPairUseCase(
            switchKeyPairUseCase,
            configuration.profileProvider.provideKeyRecoveryInteractor(),
            provideMigrators()
        )

    /**
     * Built-in migrators run in DataType declaration order, whatever order the configuration lists
     * them in, and configured duplicates stay duplicated. mapNotNull drops types whose optional
     * provider is absent, and additionalMigrators are appended last in their own order. For
     * example, given [Procedure, Anamnesis] with a null anamnesisProvider, the result is
     * ProcedureMigrator followed by the additional migrators. An empty type list yields only the
     * additional migrators.
     */
    private fun provideMigrators() =
        configuration.migrationDataTypes
            .sortedBy { it.ordinal }
            .mapNotNull {
                // The when is the lambda's result and has no else branch, so it must cover every
                // DataType; adding an enum constant fails to compile until a branch is added here.
                when (it) {
                    // The migrator is created only when the provider and its interactor are both
                    // non-null; otherwise the branch yields null and the type is dropped.
                    DataType.Anamnesis -> {
                        configuration.anamnesisProvider?.provideAnamnesisInteractor()?.let { anamnesisInteractor ->
                            AnamnesisMigrator(
                                anamnesisInteractor,
                                switchKeyPairUseCase
                            )
                        }
                    }
                    DataType.Appointment -> {
                        configuration.appointmentProvider?.provideAppointmentInteractor()?.let { appointmentInteractor ->
                            AppointmentMigrator(
                                appointmentInteractor,
                                switchKeyPairUseCase
                            )
                        }
                    }
                    // The required medication provider always yields a DispenseMigrator here.
                    DataType.Medication -> {
                        DispenseMigrator(
                            configuration.medicationProvider.provideMedicationInteractor(),
                            switchKeyPairUseCase
                        )
                    }
                    DataType.Document -> {
                        configuration.documentProvider?.provideDocumentInteractor()?.let { documentInteractor ->
                            DocumentMigrator(
                                documentInteractor,
                                switchKeyPairUseCase
                            )
                        }
                    }
                    // Always present, because the profile provider is required.
                    DataType.ExtendedCoreData -> {
                        ExtendedCoreDataMigrator(
                            configuration.profileProvider.provideUserProfileInteractor(),
                            switchKeyPairUseCase
                        )
                    }
                    DataType.Immunization -> {
                        configuration.immunizationProvider?.provideImmunizationInteractor()?.let { immunizationInteractor ->
                            ImmunizationMigrator(
                                immunizationInteractor,
                                switchKeyPairUseCase
                            )
                        }
                    }
                    // Event data is migrated through the medication provider's medical case
                    // interactor.
                    DataType.Event -> {
                        MedicalCaseMigrator(
                            configuration.medicationProvider.provideMedicalCaseInteractor(),
                            switchKeyPairUseCase
                        )
                    }
                    DataType.EmergencyData -> {
                        configuration.medicalIdProvider?.provideMedicalIdInteractor()?.let { medicalIdInteractor ->
                            MedicalIdMigrator(
                                medicalIdInteractor,
                                switchKeyPairUseCase
                            )
                        }
                    }
                    // Always added, but the three XML use cases become null when
                    // medicationPlanXMLProvider is absent, so MedicationPlanMigrator receives
                    // nulls for them.
                    DataType.MedicationPlan -> {
                        MedicationPlanMigrator(
                            configuration.medicationProvider.provideCompositionInteractor(),
                            configuration.medicationProvider.provideCompositionWrapperInteractor(),
                            configuration.medicationProvider.provideMedicationForMedicationPlanInteractor(),
                            configuration.medicationPlanXMLProvider?.provideMigrateToCompositionWrapperUseCase(),
                            configuration.medicationPlanXMLProvider?.provideUploadCompositionWrapperUseCase(),
                            configuration.medicationPlanXMLProvider?.provideRemoveMedicationPlanUseCase(),
                            switchKeyPairUseCase
                        )
                    }
                    // The last argument joins a fixed prefix with the environment base URL; if
                    // baseUrl() returns B, the migrator gets "medication-backend.B".
                    DataType.MedicationPlanTracking ->
                        CompositionTrackingMigrator(
                            configuration.medicationProvider.provideCompositionTrackingInteractor(),
                            switchKeyPairUseCase,
                            "medication-backend.${configuration.environment.baseUrl()}"
                        )

                    // The second interactor comes from the same provider and is reached only after
                    // the provider and its center interactor both proved non-null.
                    DataType.Notification -> {
                        configuration.notificationProvider?.provideNotificationCenterInteractor()?.let { notificationCenterInteractor ->
                            NotificationMigrator(
                                notificationCenterInteractor,
                                configuration.notificationProvider.provideNotificationInteractor(),
                                switchKeyPairUseCase
                            )
                        }
                    }
                    DataType.Organization -> {
                        configuration.organizationProvider?.provideOrganizationInteractor()?.let { organizationInteractor ->
                            OrganizationMigrator(
                                organizationInteractor,
                                switchKeyPairUseCase
                            )
                        }
                    }
                    DataType.Practitioner -> {
                        configuration.practitionerProvider?.providePractitionerInteractor()?.let { practitionerInteractor ->
                            PractitionerMigrator(
                                practitionerInteractor,
                                switchKeyPairUseCase
                            )
                        }
                    }
                    DataType.Suggestion -> {
                        configuration.suggestionProvider?.provideSuggestionInteractor()?.let { suggestionInteractor ->
                            SuggestionMigrator(
                                suggestionInteractor,
                                switchKeyPairUseCase
                            )
                        }
                    }
                    // Always present, because the procedure provider is required.
                    DataType.Procedure -> {
                        ProcedureMigrator(
                            configuration.procedureProvider.provideProcedureInteractor(),
                            switchKeyPairUseCase
                        )
                    }
                }
            } + configuration.additionalMigrators
}
