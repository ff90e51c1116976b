/*
 * Runs each configured migrator with the profile's key pair and passes on the ids gathered so far.
 * The id map belongs to the instance, so it keeps growing across repeated doMigration calls.
 */
package com.ibm.ega.migration.usecase

import com.ibm.ega.android.profile.EgaKeyRecoveryInteractor
import com.ibm.ega.android.profile.model.item.userprofile.UserProfile
import com.ibm.ega.migration.migrator.MedicationPlanMigrator
import com.ibm.ega.migration.migrator.Migrator
import com.ibm.health.common.logging.Lumber
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class MigrateBySymKeyUseCase(
    private val keyRecoveryInteractor: EgaKeyRecoveryInteractor,
    private val migrators: Collection<Migrator>,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    private val migratedIds = mutableMapOf<String, String>()

    suspend fun doMigration(profile: UserProfile): Boolean {
        return withContext(dispatcher) {
            val egaKeyPair =
                keyRecoveryInteractor.getEgaKeyPairFromKeyItemPair(requireNotNull(profile.keyPair))
            var medicationPlanMigrated = false

            migrators.forEach { migrator ->
                Lumber.d("\tmigration start for $migrator")
                // Each migrator gets a read-only snapshot of earlier ids, and its returned entries
                // are merged in, overwriting equal keys.
                migratedIds += migrator.migrate(
                    loadKeyPair = egaKeyPair,
                    saveKeyPair = egaKeyPair,
                    migratedIds = migratedIds.toMap(),
                    onlyUpdatedAfter = MIGRATE_UPDATED_AFTER,
                    checkSymKey = true
                )
                // True only means a MedicationPlanMigrator returned without throwing.
                if (migrator is MedicationPlanMigrator) {
                    medicationPlanMigrated = true
                }
            }
            medicationPlanMigrated
        }
    }

    companion object {
        /**
         * This instant is parsed once and moved to the device zone, so the point in time stays the
         * same.
         */
        val MIGRATE_UPDATED_AFTER: ZonedDateTime = ZonedDateTime.parse("2022-09-06T00:00:00.000Z")
            .withZoneSameInstant(ZoneId.systemDefault())
    }
}
