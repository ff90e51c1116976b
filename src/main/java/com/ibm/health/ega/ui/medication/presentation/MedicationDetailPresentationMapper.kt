/*
 * Flattens a medication item and its medical cases into MedicationDetailPresentation. Most fields
 * are copied as they are or read from nested text. Title, subtitle and practitioner fall back to
 * empty strings, and the source fields fall back to defaults when meta or author is missing.
 */
package com.ibm.health.ega.ui.medication.presentation

import com.ibm.ega.android.medication.models.medication.item.MedicationItem
import com.ibm.ega.medicalcase.models.item.MedicalCase
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.util.displayAddress
import com.ibm.health.ega.ui.common.util.displayName
import com.ibm.health.ega.ui.common.util.isUpArrow
import com.ibm.health.ega.ui.common.util.source
import com.ibm.health.ui.MedicalCaseEntryPresentation
import com.ibm.health.ui.util.date
import com.ibm.health.ui.util.formatted

class MedicationDetailPresentationMapper {

    /**
     * isPrescriptionOnly is true only when isOverTheCounter is explicitly false, so a null value
     * counts as not prescription-only. sourceResId falls back to R.string.ega_unknown.
     * whenHandedOver is formatted only when a handover date exists.
     */
    fun toPresentation(medication: MedicationItem, medicalCases: List<MedicalCase>): MedicationDetailPresentation = MedicationDetailPresentation(
            sourceIsUpArrow = medication.meta?.author?.isUpArrow ?: false,
            title = medication.tradeName.orEmpty(),
            subtitle = medication.prescriber?.displayName().orEmpty(),
            sourceResId = medication.meta?.author?.source ?: R.string.ega_unknown,
            isPrescriptionOnly = medication.isOverTheCounter == false,
            practitioner = medication.prescriber?.displayAddress().orEmpty(),
            manufacturer = medication.manufacturer,
            dosageForm = medication.form?.text,
            ingredients = medication.ingredients.text,
            pzn = medication.pzn,
            packageSize = medication.packageSize?.text,
            quantity = medication.quantity?.text,
            pharmacy = medication.pharmacy?.name,
            note = medication.note,
            whenHandedOver = medication.whenHandedOver?.date?.formatted(),
            medicalCases = mapMedicalCases(medicalCases)
    )

    /**
     * Skips cases without a name, so three cases with one unnamed case give two entries. Each
     * entry uses the case name as its tag and the case identifier as its entry id.
     */
    private fun mapMedicalCases(medicalCases: List<MedicalCase>): List<MedicalCaseEntryPresentation> = medicalCases.mapNotNull { medicalCase ->
        medicalCase.name?.let {
            MedicalCaseEntryPresentation(entryId = medicalCase.identifier, tag = it)
        }
    }
}
