/*
 * Semantics block for an input field that sets up to three accessibility properties: a polite live
 * region while focused, an optional-state description, and a custom clear action.
 */
package com.ibm.health.ui.compose.component.input

import androidx.compose.runtime.State
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.stateDescription

internal class ClearableSemantics(
    private val isFocused: State<Boolean>,
    private val isOptional: Boolean,
    private val optionalStateInfo: String,
    private val clearable: Boolean,
    private val clearLabel: String,
    private val onClear: () -> Unit
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        //if field is focused, set notification polite
        if (isFocused.value) {
            receiver.liveRegion = LiveRegionMode.Polite
        }

        //tell acc. service the field is optional
        if (isOptional) {
            receiver.stateDescription = optionalStateInfo
        }

        if (clearable) {
            // This replaces any custom actions already set on the receiver with this single clear
            // action.
            receiver.customActions = listOf(
                CustomAccessibilityAction(clearLabel) {
                    onClear()
                    // Returning true reports the action as handled.
                    true
                }
            )
        }
    }
}
