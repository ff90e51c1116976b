/*
 * A semantics block that registers an accessibility click action labeled onClickLabel, whose
 * action wraps onClick in a HuiButtonButtonModifier1111.
 */
package com.ibm.health.ui.compose.component.button

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick

internal class HuiButtonButtonModifier111(
    private val onClickLabel: String,
    private val onClick: () -> Unit
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.onClick(
            label = onClickLabel,
            action = HuiButtonButtonModifier1111(onClick)
        )
    }
}
