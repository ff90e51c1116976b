/*
 * Draws a text field's clear button as an icon button with a close icon, and it can only be called
 * inside an AnimatedVisibility content block. The data class carries every value the button needs
 * from its caller. Invoking it attaches the button's focus requester, semantics, test tag, click
 * handler and interaction source.
 */
package com.ibm.health.ui.compose.component.input

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.semantics.semantics
import com.ibm.health.ui.compose.component.button.HuiIconButton
import com.ibm.health.ui.compose.utils.huiTestTag

/**
 * clearButtonFocusRequester is attached to the button itself, while focusRequester is only handed
 * to the click handler.
 */
internal data class HuiTextFieldClearButtonContent(
    val clearButtonFocusRequester: FocusRequester,
    val clearButtonLabel: String,
    val clearLabel: String,
    val onClear: () -> Unit,
    val clearButtonHasFocus: Boolean,
    val focusRequester: FocusRequester,
    val clearButtonInteractionSource: MutableInteractionSource
) {

    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        HuiIconButton(
            modifier = Modifier
                .focusRequester(clearButtonFocusRequester)
                .semantics(
                    mergeDescendants = false,
                    properties = remember(clearButtonLabel, clearLabel) {
                        HuiTextFieldClearButtonSemantics(
                            clearButtonLabel = clearButtonLabel,
                            clearLabel = clearLabel
                        )
                    }
                )
                .huiTestTag("clearButton"),
            onClick = remember(onClear, clearButtonHasFocus, focusRequester) {
                HuiTextFieldClearButtonClick(
                    onClear = onClear,
                    clearButtonHasFocus = clearButtonHasFocus,
                    focusRequester = focusRequester
                )
            },
            interactionSource = clearButtonInteractionSource,
            content = {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null
                )
            }
        )
    }
}
