/*
 * Draws the optional trailing icon inside an AnimatedVisibility block; a null icon draws nothing.
 */
package com.ibm.health.ui.compose.component.input

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal data class HuiTextFieldTrailingIconContent(
    val trailingIcon: (@Composable () -> Unit)?
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        trailingIcon?.invoke()
    }
}
