/*
 * Uploads a copy of a medication plan item on the migrator's dispatcher inside a retry block, and
 * returns the original identifier paired with the uploaded item's identifier.
 */
package com.ibm.ega.migration.migrator

import com.ibm.ega.android.medication.models.medication.item.MedicationForMedicationPlan
import com.ibm.health.common.utils.retry
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await

internal suspend fun MedicationPlanMigrator.uploadMedicationItem(plan: MedicationForMedicationPlan) =
    withContext(dispatcher) {
        retry(Migrator.MAX_RETRIES) {
            medicationForMedicationPlanInteractor
                .upload(copyMedication(plan))
                .await()
                .also {
                    // Turns a server error flag on the uploaded item into a thrown exception, so
                    // the retry block treats it as a failure.
                    it.serverFlag.error()?.let { error ->
                        throw error.reason
                    }
                }
                .let {
                    Pair(plan.identifier, it.identifier)
                }
        }
    }
