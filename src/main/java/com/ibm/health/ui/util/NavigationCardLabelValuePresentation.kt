/*
 * Optional label and value pair that the adapter trims and passes to a card's setLabelValue calls.
 */
package com.ibm.health.ui.util

data class NavigationCardLabelValuePresentation(
    val label: String? = null,
    val value: String? = null
)
