/*
 * Loads medication items for a sequence of ids in groups of five, fetching within a group in
 * parallel.
 */
package com.ibm.ega.migration.migrator

import com.ibm.ega.android.medication.models.medication.item.MedicationForMedicationPlan
import com.ibm.health.common.utils.parallelMap
import kotlin.sequences.chunked

private suspend fun MedicationPlanMigrator.loadMedicationItems(ids: Sequence<String>): List<MedicationForMedicationPlan?> {
    val items = ArrayList<MedicationForMedicationPlan?>()
    // For seven ids the chunks are five then two, and the second chunk starts only after the first
    // finishes.
    for (chunk in ids.chunked(5)) {
        items.addAll(
            chunk.parallelMap {
                fetchMedicationItem(it)
            }
        )
    }
    // Null entries stand for ids with no item or an ignored failure.
    return items
}
