/*
 * Holds the display-ready values for one medication detail screen, built by
 * MedicationDetailPresentationMapper. Nullable fields are passed through without fallback, so the
 * view must handle null.
 */
package com.ibm.health.ega.ui.medication.presentation

import com.ibm.health.ui.MedicalCaseEntryPresentation

data class MedicationDetailPresentation(
        val sourceIsUpArrow: Boolean,
        val title: String,
        val subtitle: String,
        val sourceResId: Int?,
        val isPrescriptionOnly: Boolean,
        val practitioner: String?,
        val manufacturer: String?,
        val dosageForm: String?,
        val ingredients: String?,
        val pzn: String?,
        val packageSize: String?,
        val quantity: String?,
        val pharmacy: String?,
        val note: String?,
        val whenHandedOver: String?,
        val medicalCases: List<MedicalCaseEntryPresentation>
)
