/*
 * One diagnosis row of the condition detail list; each of its text fields may be null.
 */
package com.ibm.health.ega.ui.condition.detail.presentation

data class DiagnosePresentation(
    val practitioner: String?,
    val diagnoseTitle: String?,
    val diagnoseType: String?,
    val diagnoseCertainty: String?,
    val diagnoseBodySite: String?
): ConditionListItem
