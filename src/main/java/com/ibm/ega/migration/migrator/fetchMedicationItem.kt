/*
 * Fetches one medication item by id, giving null when none is emitted and routing non-fatal
 * failures through ignoreOrThrow.
 */
package com.ibm.ega.migration.migrator

import com.elvitro.reactivestate.isFatal
import com.ibm.ega.android.medication.models.medication.item.MedicationForMedicationPlan
import kotlinx.coroutines.rx2.awaitSingleOrNull

internal suspend fun MedicationPlanMigrator.fetchMedicationItem(id: String): MedicationForMedicationPlan? =
    kotlin.runCatching { medicationForMedicationPlanInteractor.get(id).awaitSingleOrNull() }.getOrElse {
        // Fatal errors are never handed to ignoreOrThrow
        if (it.isFatal()) throw it
        // The return exits fetchMedicationItem with ignoreOrThrow's result.
        return ignoreOrThrow(it)
    }
