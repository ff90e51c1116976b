/*
 * Holds one title and value pair shown as dental detail information.
 */
package com.ibm.health.ega.ui.encounter.dental.presentation

data class DentalDetailInformationPresentation(
    val title: String,
    val value: String
)
