/*
 * Holds display data for a dental encounter detail screen: source icon and arrow state, text
 * fields, billable period, cost flag, date parts, medical cases and information rows. Among the
 * date parts, only monthValue is nullable.
 */
package com.ibm.health.ega.ui.encounter.dental.presentation

import com.ibm.ega.android.communication.models.items.Period
import com.ibm.health.ui.MedicalCaseEntryPresentation

data class EncounterDentalDetailPresentation(
    val sourceIsUpArrow: Boolean,
    val title: String?,
    val subtitle: String,
    val sourceResId: Int,
    val typeOfService: String?,
    val admissionDate: String?,
    val treatments: String?,
    val practitioner: String?,
    val billablePeriod: Period?,
    val hasCostInfo: Boolean,
    val monthValue: Int?,
    val yearValue: Int,
    val quarterValue: Int,
    val medicalCases: List<MedicalCaseEntryPresentation>,
    val information: List<DentalDetailInformationPresentation>,
)
