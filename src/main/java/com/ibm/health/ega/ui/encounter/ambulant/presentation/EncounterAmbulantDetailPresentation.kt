/*
 * Holds the display-ready values for an ambulant encounter detail screen, as built by the mapper
 * from encounter and claim data.
 */
package com.ibm.health.ega.ui.encounter.ambulant.presentation

import androidx.annotation.StringRes
import com.ibm.ega.android.communication.models.items.Period
import com.ibm.health.ui.MedicalCaseEntryPresentation

/**
 * yearValue and quarterValue are 0 when the claim has no billable period.
 */
data class EncounterAmbulantDetailPresentation(
    val sourceIsUpArrow: Boolean,
    val title: String,
    val subtitle: String,
    @StringRes
    val sourceResId: Int,
    val typeOfService: String?,
    val admissionDate: String?,
    val freeOrderPositions: String?,
    val practitioner: String?,
    val billablePeriod: Period?,
    val hasCostInfo: Boolean,
    val hasDiagnosesInfo: Boolean,
    val yearValue: Int,
    val quarterValue: Int,
    val medicalCases: List<MedicalCaseEntryPresentation>
)
