/*
 * Checks whether and how stored data must be migrated, and dispatches on the answer. When a new
 * recovery key is needed, it runs inside the Keycloak timeout wrapper and drives the navigator
 * through an information screen, key generation behind a progress indicator, and a save screen. It
 * then records a finished-migration marker and passes the key to the recovery-key migration use
 * case. Data migration runs its own use case and returns without the marker. Any other result
 * returns at once.
 */
package com.ibm.health.ega.ui.login.migration

import com.ibm.ega.android.profile.model.item.keystore.RecoveryKey
import com.ibm.ega.migration.model.EgaNeedsMigrationResult
import com.ibm.ega.migration.usecase.EgaDataMigrationUseCase
import com.ibm.ega.migration.usecase.EgaGenerateRecoveryKeyUseCase
import com.ibm.ega.migration.usecase.EgaNeedsMigrationUseCase
import com.ibm.ega.migration.usecase.EgaNewRecoveryKeyMigrationUseCase
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.login.EgaKeycloakFlow
import kotlinx.coroutines.rx2.await

class EgaDataMigrationScreenFlow(
    private val egaNeedsMigrationUseCase: EgaNeedsMigrationUseCase,
    private val egaDataMigrationUseCase: EgaDataMigrationUseCase,
    private val egaGenerateRecoveryKeyMigrationUseCase: EgaNewRecoveryKeyMigrationUseCase,
    private val egaGenerateNewRecoveryKey: EgaGenerateRecoveryKeyUseCase,
    private val migrationV1FinishedResultStore: EntityStore<MigrationV1FinishedResult>,
    private val navigator: EgaDataMigrationNavigator
) {

    /**
     * Invoking this function will do a check if the data needs to be migrated
     */
    suspend fun execute() {
        // Only the new-key branch finishes without returning, so the trailing let runs for that
        // case alone.
        when (egaNeedsMigrationUseCase()) {
            EgaNeedsMigrationResult.NewRecoveryKeyNeeded -> EgaKeycloakFlow.withKeycloakTimeout {
                with(navigator) {
                    openNewRecoveryNeededInformation()
                    val newKey: RecoveryKey = withKeyRegenerateProgress {
                        egaGenerateNewRecoveryKey()
                    }
                    openSaveNewKey(newKey)
                    // The block's last expression makes the generated key the branch value, which
                    // let receives below.
                    newKey
                }
            }
            EgaNeedsMigrationResult.DataMigrationNeeded -> {
                egaDataMigrationUseCase()
                return
            }
            else -> return
        }.let {
            // The marker is saved and awaited before the migration use case runs, so it is already
            // stored if that call fails; its flag comes from the current feature config.
            migrationV1FinishedResultStore.save(
                MigrationV1FinishedResult(
                    shouldReFetchInsuranceData = EgaFeatureConfigProvider.checkIfDataRequestActivated()
                )
            ).await()
            egaGenerateRecoveryKeyMigrationUseCase(it)
        }
    }
}
