/*
 * Holds the ready-to-show values for one hospital encounter detail view as an immutable value
 * object, with nullable fields for data that may be absent and a list of related medical case
 * entries.
 */
package com.ibm.health.ega.ui.encounter.hospital.presentation

import com.ibm.health.ui.MedicalCaseEntryPresentation

/**
 * As a data class, instances with equal fields compare equal and are changed only through copy;
 * address pairs an Int with a String.
 */
data class EncounterHospitalDetailPresentation(
    val sourceIsUpArrow: Boolean,
    val title: Int,
    val subtitle: String,
    val sourceResId: Int,
    val periodStart: String?,
    val periodEnd: String?,
    val principleDiagnosis: String?,
    val secondaryDiagnosis: String?,
    val organization: String?,
    val address: Pair<Int, String>,
    val type: String?,
    val claim: String?,
    val procedure: String?,
    val admitSource: Int?,
    val dismissingDepartment: String?,
    val otherDepartment: String?,
    val patientNumber: String?,
    val totalCosts: String?,
    val medicalCases: List<MedicalCaseEntryPresentation>
)
