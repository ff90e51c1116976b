/*
 * Migrates data from the profile's current key pair to an intermediate key pair by running every
 * migrator in turn, then switches the active key pair. Each migrator receives a snapshot of the
 * IDs gathered by earlier migrators, and its own results are merged into migratedIds. If any
 * migrator fails, the old key pair is switched back and the error is rethrown. On success the new
 * pair becomes active, and the result tells whether a MedicationPlanMigrator ran.
 */
package com.ibm.ega.migration.usecase

import com.ibm.ega.android.profile.EgaKeyRecoveryInteractor
import com.ibm.ega.android.profile.model.item.userprofile.KeyItemPair
import com.ibm.ega.android.profile.model.item.userprofile.UserProfile
import com.ibm.ega.migration.migrator.MedicationPlanMigrator
import com.ibm.ega.migration.migrator.Migrator
import com.ibm.health.common.logging.Lumber
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MigrateKeyPairUseCase(
    internal val switchKeyPairUseCase: SwitchKeyPairUseCase,
    internal val keyRecoveryInteractor: EgaKeyRecoveryInteractor,
    internal val migrators: Collection<Migrator>,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Kept across doMigration calls and never cleared here, so a later call also passes IDs from
     * earlier calls to its migrators.
     */
    internal val migratedIds = mutableMapOf<String, String>()

    suspend fun doMigration(profile: UserProfile, intermediateKeyPair: KeyItemPair): Boolean =
        withContext(dispatcher) {
            val oldKeyPair =
                keyRecoveryInteractor.getEgaKeyPairFromKeyItemPair(requireNotNull(profile.keyPair))
            val newKeyPair =
                keyRecoveryInteractor.getEgaKeyPairFromKeyItemPair(intermediateKeyPair)

            var needsMedication = false
            try {
                migrators.forEach { migrator ->
                    Lumber.d("\tmigration start for $migrator")
                    val migrated = migrator.migrate(
                        oldKeyPair, newKeyPair, migratedIds.toMap()
                    )
                    if (migrator is MedicationPlanMigrator) {
                        // Set only after that migrator's migrate call returns.
                        needsMedication = true
                    }
                    // On duplicate keys the later migrator's value replaces the earlier one.
                    migratedIds.putAll(migrated)
                }
            } catch (e: Throwable) {
                // return to user keyPair
                switchKeyPairUseCase.switchKeyPair(oldKeyPair)
                throw e
            }
            switchKeyPairUseCase.switchKeyPair(newKeyPair)
            needsMedication
        }
}
