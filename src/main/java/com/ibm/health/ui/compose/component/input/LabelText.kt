/*
 * Shows a field label, marked as optional through a string resource when needed, and replaces the
 * label's semantics so helper text is read with it while the field is focused.
 */
package com.ibm.health.ui.compose.component.input

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription

import com.ibm.ibmhealth_ui_common.R

internal class LabelText(
    private val label: String,
    private val isFocused: State<Boolean>,
    private val helperLabel: AccessibilityText?,
    private val isOptional: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // ignore blank labels
        if (label.isBlank()) return

        Text(
            text = //if optional label -> append optional text.,
                (if (isOptional) null else label)
                    ?: run { stringResource(R.string.hui_input_field_addition_optional, label) },
            //while the text input has focus, the helper information text is read together with the label
            modifier = Modifier.clearAndSetSemantics(
                remember<SemanticsPropertyReceiver.() -> Unit>(label, isFocused, helperLabel) {
                    {
                        // The description uses the bare label, not the optional text; when the
                        // field is focused and there is no helper, a trailing space follows.
                        contentDescription = if (isFocused.value) "$label ${helperLabel?.textToSpeakOrWrite ?: ""}"
                        else label
                    }
                }
            )
        )
    }
}
