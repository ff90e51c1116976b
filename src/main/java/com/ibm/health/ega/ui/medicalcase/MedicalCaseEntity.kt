/*
 * Holds a medical case in storable form and uses the placeholder identifier "NONE" to mark a case
 * that has not been saved yet.
 */
package com.ibm.health.ega.ui.medicalcase

import com.ibm.ega.medicalcase.models.item.MedicalCaseEntry
import com.ibm.health.ega.ui.common.persistence.StoreEntity

data class MedicalCaseEntity(
    val identifier: String = "NONE",
    val name: String?,
    val note: String?,
    val color: String? = null,
    val image: String? = null,
    val insuranceProviderInfo: String? = null,
    val medicalEntries: List<MedicalCaseEntry> = emptyList()
) : StoreEntity {
    /**
     * Is false for EMPTY_MEDICAL_CASE, whose identifier keeps the "NONE" default, and true for any
     * other identifier.
     */
    val isSaved get() = identifier != "NONE"

    companion object {
        val EMPTY_MEDICAL_CASE = MedicalCaseEntity(
            name = null,
            note = null
        )
    }
}
