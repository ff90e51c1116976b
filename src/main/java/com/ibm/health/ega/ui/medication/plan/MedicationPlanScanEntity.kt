package com.ibm.health.ega.ui.medication.plan

import com.ibm.health.ega.ui.common.persistence.StoreEntity

/**
 * Entity for storing scanned Medication Plan results.
 *
 * @property results list, containing scanned (partial) XML documents
 */
data class MedicationPlanScanEntity(
    val results: MutableList<String> = mutableListOf()
) : StoreEntity {

    /**
     * Adds a scanned document to result list.
     */
    fun update(xml: String) = results.add(element = xml)

    /**
     * Removes a scanned document from result list.
     */
    fun remove(xml: String) = results.remove(element = xml)
}
