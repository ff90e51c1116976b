package com.ibm.health.contract

import com.ibm.health.common.navigation.android.FragmentNav

/**
 * Represents an entry in the service screen. Handles clicking
 * on entries by navigating to [creator]
 *
 * @param title Resource-ID of the string that this entry will display
 * @param drawable Resource-ID of the drawable that this entry will display
 * @param color     Resource-ID of the color that the drawable should have
 * @param creator   Creator of a [FragmentNav] which will be
 * navigated to after the user clicks on this entry
 */
class EmbeddedServiceEntry(
    val title: Int,
    val drawable: Int,
    val color: Int,
    val creator: () -> FragmentNav,
    val accessibilityPositionHint: Int? = com.ibm.ibmhealth_ui_common.R.string.hui_option_context_a11y,
    val accessibilityRoleDescription: Int? = com.ibm.ibmhealth_ui_common.R.string.hui_button_element_a11y,
    val accessibilityActionHint: Int? = null,
    val sortWeight: Int = 1,
)
