/*
 * Supplies the data migration use cases, configured with collaborators gathered from the global
 * egaDeps. The constructor takes the migrators, the data types, the external token source and a
 * lazily built result store. configuration() combines these with the encryption key factory and
 * one provider from each data domain group, and provider() passes that to
 * DataMigrationProvider.Factory. Each use case property re-runs provider() on every read, so
 * nothing here is held between reads except the result store.
 */
package com.ibm.health.ega.ui.di

import com.ibm.ega.migration.DataMigrationProvider
import com.ibm.ega.migration.migrator.Migrator
import com.ibm.ega.migration.model.DataType
import com.ibm.ega.migration.usecase.EgaDataMigrationUseCase
import com.ibm.ega.migration.usecase.EgaGenerateRecoveryKeyUseCase
import com.ibm.ega.migration.usecase.EgaNeedsMigrationUseCase
import com.ibm.ega.migration.usecase.EgaNewRecoveryKeyMigrationUseCase
import com.ibm.ega.migration.usecase.SwitchKeyPairUseCase
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.config.EgaConfigProvider
import com.ibm.health.ega.ui.login.migration.MigrationV1FinishedResult

class DataMigrationDependencies(
  private val additionalMigrators: Collection<Migrator>,
  private val migrationDataTypes: Collection<DataType>,
  private val externalTokenProvider: suspend () -> String?,
  private val lazyMigrationV1FinishedResultStore: Lazy<EntityStore<MigrationV1FinishedResult>>
) {
  /**
   * Delegates to the injected Lazy, so the entity store is created on the first read and the same
   * instance is returned afterwards.
   */
  val migrationV1FinishedResultStore by lazyMigrationV1FinishedResultStore

  private fun provider() = DataMigrationProvider.Factory
    .get(configuration())

  val egaNeedsMigrationUseCase: EgaNeedsMigrationUseCase get() = provider().provideEgaNeedsMigrationUseCase()

  val egaGenerateRecoveryKeyUseCase: EgaGenerateRecoveryKeyUseCase get() = provider().provideEgaGenerateRecoveryKeyUseCase()

  val egaNewRecoveryKeyMigrationUseCase: EgaNewRecoveryKeyMigrationUseCase get() = provider().provideEgaNewRecoveryKeyMigrationUseCase()

  val egaDataMigrationUseCase: EgaDataMigrationUseCase get() = provider().provideEgaDataMigrationUseCase()

  fun switchKeyPairUseCase(): SwitchKeyPairUseCase =
    provider().switchKeyPairUseCase

  /**
   * with(egaDeps) resolves communication, anamnesis and the other groups against the global
   * instance, which must be assigned first or the lateinit read throws; EgaConfigProvider is the
   * same object exposed as egaDeps.egaConfigProvider.
   */
  private fun configuration() =
    with(egaDeps) {
      DataMigrationProvider.Configuration(
        environment = EgaConfigProvider.config.environment.environment,
        migrationDataTypes = migrationDataTypes,
        additionalMigrators = additionalMigrators,
        encryptionKeyFactory = communication.encryptionKeyFactory(),
        anamnesisProvider = anamnesis.provider(),
        appointmentProvider = appointment.provider(),
        documentProvider = document.provider(),
        immunizationProvider = immunization.provider(),
        medicalIdProvider = medicalId.provider(),
        medicationProvider = medication.provider(),
        medicationPlanXMLProvider = medication.xmlProvider(),
        notificationProvider = notification.provider(),
        organizationProvider = organization.provider(),
        practitionerProvider = practitioner.provider(),
        profileProvider = profile.provider(),
        suggestionProvider = suggestion.provider(),
        procedureProvider = procedure.provider(),
        externalTokenProvider = externalTokenProvider
      )
    }
}
