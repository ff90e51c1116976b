/*
 * Section entry in the diagnosis list, holding only whether it is the latest.
 */
package com.ibm.health.ega.ui.condition.detail.presentation

data class DiagnoseSectionPresentation(
    val isLatest: Boolean,
): ConditionListItem
