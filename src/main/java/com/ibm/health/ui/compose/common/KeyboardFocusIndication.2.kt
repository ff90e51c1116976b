package com.ibm.health.ui.compose.common

import androidx.compose.foundation.Indication
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.ibm.health.ui.compose.theme.HuiTheme

val defaultKeyboardCornerRadius = 0.dp

/**
 * Composable version of [KeyboardFocusIndication] to be able to use it as an [Indication]
 * parameter in .indication modifier.
 */
@Composable
fun rememberKeyboardFocus(
    cornerRadius: Dp = defaultKeyboardCornerRadius,
    drawOutside: Boolean = false
): Indication = remember { KeyboardFocusIndication(drawOutside, cornerRadius) }

/**
 * [androidx.compose.ui.Modifier] extension to modify a clickable Composable
 * (e.g., [com.ibm.health.ui.compose.widget.common.HuiCard]) to support focus with 2 features:
 *  - Focus indicator appearing around the composable.
 *  - Support pressing the spacebar to trigger the same action as onClick.
 *
 * @param interactionSource [MutableInteractionSource] to listen to focus and interactions events.
 * @param onClick The action to be performed on click.
 * @param enabled If true then we support pressing the key defined in [huiKeyboardClickable].
 *                If false then [onClick] won't be trigger but the padding and focus will still
 *                be applied.
 * @param addPadding Boolean to apply or not the [HuiTheme.dimens.half] padding to the composable.
 * @param drawOutside Passed to [rememberKeyboardFocus] to choose where the focus indication is
 *                    drawn (default value false).
 * @param focusRequester If null (default value) the function will create a new [FocusRequester].
 *                       Otherwise the provided focusRequester will be used.
 * @param cornerRadius The corner radius of the border.
 */
fun Modifier.keyboardFocusBorder(
    interactionSource: MutableInteractionSource,
    onClick: () -> Unit,
    enabled: Boolean = true,
    addPadding: Boolean = false,
    drawOutside: Boolean = false,
    focusRequester: FocusRequester? = null,
    cornerRadius: Dp = defaultKeyboardCornerRadius
): Modifier = composed {
    // All steps share one interaction source, so the focus the indication draws is the same focus
    // that restoration tracks.
    var localModifier =
        this.huiKeyboardClickable(enabled = enabled, onClick = onClick)
            .huiRestoreFocus(interactionSource = interactionSource, focusRequester = focusRequester)
            .indication(interactionSource, rememberKeyboardFocus(cornerRadius, drawOutside))
            .semantics(mergeDescendants = false) {
                hasKeyboardFocusBorder = true
            }
    if (addPadding) {
        // Added after the indication, so the padding sits between the focus border and the
        // content.
        localModifier = localModifier.padding(
            horizontal = HuiTheme.dimens.half,
            vertical = HuiTheme.dimens.half
        )
    }
    localModifier
}

/**
 * Allows to keep the keyboard focus when the application is re-launch after a
 * Configuration change (e.g.: rotate device, change language,...).
 */
fun Modifier.huiRestoreFocus(
    interactionSource: MutableInteractionSource,
    focusRequester: FocusRequester? = null
) = composed {
    // A caller-supplied requester wins. Otherwise one is remembered for this composition.
    val focusRequester1 = focusRequester ?: remember { FocusRequester() }
    val focusState = interactionSource.collectIsFocusedAsState()
    val stateRestorationDone = remember { mutableStateOf(false) }

    // rememberSaveable keeps this across recreation, unlike the plain remember above.
    val hasFocus = rememberSaveable { mutableStateOf(false) }

    // Keyed on the saved flag, so this runs once when first composed. If the saved state says
    // focus was held but the source does not report it, focus is requested again. The done flag is
    // not saveable, which keeps later changes from re-requesting focus.
    LaunchedEffect(hasFocus.value) {
        @Suppress("COMPOSABLE_SUSPEND_FUN")
        if (stateRestorationDone.value == false && hasFocus.value && focusState.value == false) {
            focusRequester1.requestFocus()
        }
        stateRestorationDone.value = true
    }

    // Copies the live focus state into the saveable flag so it survives a configuration change.
    LaunchedEffect(focusState.value) {
        hasFocus.value = focusState.value
    }

    focusRequester(focusRequester1)
}

/**
 * Send a [onClick] action when the spacebar is pressed and [enabled] is true.
 */
fun Modifier.huiKeyboardClickable(
    enabled: Boolean,
    onClick: () -> Unit,
): Modifier = if (!enabled) this else onKeyPressed(Key.Spacebar) { onClick() }

/**
 * Remembered so the same source, and the focus state collected from it, persists across
 * recompositions.
 */
@Composable
fun rememberInteractionSource(): MutableInteractionSource {
    return remember { MutableInteractionSource() }
}
