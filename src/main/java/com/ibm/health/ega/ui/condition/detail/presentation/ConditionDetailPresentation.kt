/*
 * Holds display-ready data for one condition's detail screen: text fields, a source string
 * resource id, diagnosis list items and linked medical cases.
 */
package com.ibm.health.ega.ui.condition.detail.presentation

import com.ibm.health.ui.MedicalCaseEntryPresentation

data class ConditionDetailPresentation(
    val title: String,
    val subtitle: String?,
    val sourceResId: Int,
    val period: String?,
    val duration: String?,
    val practitioner: String?,
    val diagnoseEntryList: List<ConditionListItem>,
    val medicalCases: List<MedicalCaseEntryPresentation>
)
