package com.ibm.health.ui.compose.common

import androidx.compose.ui.semantics.SemanticsPropertyKey

/**
 * Dummy class to be a collection of semantic properties.
 */
object HuiSemanticsProperties {
    /**
     * Whether a keyboard focus border has been added.
     */
    val HasKeyboardFocusBorder: SemanticsPropertyKey<Boolean> = SemanticsPropertyKey(
        "HasKeyboardFocusBorder"
    ) { parentValue, childValue -> parentValue }
}
