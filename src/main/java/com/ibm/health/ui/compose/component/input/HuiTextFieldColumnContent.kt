/*
 * Lays out the trailing icons of a text field inside a column, each in its own AnimatedVisibility.
 * A warning icon shows while isError is true. The clear button shows while showClearable is true,
 * independently of the warning, so both can appear together. The caller's trailing icon appears
 * only when neither of the others is visible. All three slots share one fade-in and one fade-out
 * transition. The last two slots build the matching content class and call its invoke within the
 * AnimatedVisibility scope.
 */
package com.ibm.health.ui.compose.component.input

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester

internal data class HuiTextFieldColumnContent(
    val isError: Boolean,
    val showClearable: Boolean,
    val trailingIcon: (@Composable () -> Unit)?,
    val clearButtonFocusRequester: FocusRequester,
    val clearButtonLabel: String,
    val clearLabel: String,
    val onClear: () -> Unit,
    val clearButtonHasFocus: Boolean,
    val focusRequester: FocusRequester,
    val clearButtonInteractionSource: MutableInteractionSource
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Fades out with the default animation spec and no added delay.
        val exitTransition = fadeOut(targetAlpha = 0f)
        // HuiTextFieldEnterSpec sets the delay to a third of the keyframes duration; for example,
        // a 300 ms duration gives a 100 ms delay before the fade-in starts.
        val enterTransition = fadeIn(
            initialAlpha = 0f,
            animationSpec = keyframes(
                init = HuiTextFieldEnterSpec
            )
        )
        AnimatedVisibility(
            visible = isError,
            enter = enterTransition,
            exit = exitTransition,
            content = {
                Icon(
                    imageVector = Icons.Default.Warning,
                    contentDescription = null
                )
            }
        )
        AnimatedVisibility(
            visible = showClearable,
            enter = enterTransition,
            exit = exitTransition
        ) {
            // A new content object is built on each composition of this block; run makes it the
            // receiver, and the lambda supplies the AnimatedVisibilityScope that its invoke needs.
            HuiTextFieldClearButtonContent(
                clearButtonFocusRequester = clearButtonFocusRequester,
                clearButtonLabel = clearButtonLabel,
                clearLabel = clearLabel,
                onClear = onClear,
                clearButtonHasFocus = clearButtonHasFocus,
                focusRequester = focusRequester,
                clearButtonInteractionSource = clearButtonInteractionSource
            ).run {
                invoke()
            }
        }
        AnimatedVisibility(
            visible = (!isError && !showClearable && trailingIcon != null),
            enter = enterTransition,
            exit = exitTransition
        ) {
            HuiTextFieldTrailingIconContent(
                trailingIcon = trailingIcon
            ).run {
                invoke()
            }
        }
    }
}
