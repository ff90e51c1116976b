/*
 * Holds the display values for an immunization detail screen, including a string resource for the
 * data source and edit and delete flags.
 */
package com.ibm.health.ega.ui.immunization.detail.presentation

import androidx.annotation.StringRes

data class ImmunizationDetailPresentation(
    val title: String,
    val subtitle1: String?,
    @StringRes val sourceResId: Int,
    val sourceIsUpArrow: Boolean?,
    val creationDateString: String?,
    val immunizationType: String?,
    val vaccine: String?,
    val lotNumber: String?,
    val isEditable: Boolean,
    val isDeletable: Boolean
)
