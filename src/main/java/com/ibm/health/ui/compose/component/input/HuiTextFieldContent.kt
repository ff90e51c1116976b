/*
 * Builds the body of a text field as a composable lambda that the caller invokes later. Inside a
 * top-start Column, the outlined field is drawn under a resource override that feeds the error
 * label to Compose's default error message. Below it, an animated helper or error line may appear.
 * After the Column, a focus effect is launched while the screen-reader focus flag holds true,
 * reusing the field's focus requester and focus state.
 */
package com.ibm.health.ui.compose.component.input

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import com.ibm.health.ui.compose.common.HuiFocusProperties
import com.ibm.health.ui.compose.utils.OverrideResources

/**
 * Nothing is emitted when this is called; every parameter is captured by the returned lambda and
 * read only when the caller composes it, so a stale value is used until a new lambda is built.
 */
@Composable
internal fun HuiTextFieldContent(
    modifier: Modifier,
    screenReaderFocus: MutableState<Boolean>,
    errorLabel: String?,
    isError: Boolean,
    helperLabel: AccessibilityText?,
    isFocused: State<Boolean>,
    isTest: Boolean,
    clickModifier: Modifier,
    huiFocusProperties: MutableState<HuiFocusProperties?>,
    isOptional: Boolean,
    optionalStateInfo: String?,
    clearable: Boolean,
    clearLabel: String?,
    onClear: () -> Unit,
    focusRequester: FocusRequester,
    placeholder: @Composable () -> Unit,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    value: TextFieldValue,
    filterInput: (String) -> String,
    onValueChange: (TextFieldValue) -> Unit,
    enabled: Boolean,
    readOnly: Boolean,
    leadingIcon: @Composable (() -> Unit)?,
    trailingIcon: @Composable (() -> Unit)?,
    visualTransformation: VisualTransformation,
    singleLine: Boolean,
    maxLines: Int,
    interactionSource: MutableInteractionSource,
    focusManager: FocusManager,
    showClearable: Boolean,
    clearButtonHasFocus: Boolean,
    clearButtonFocusRequester: FocusRequester,
    label: String?,
    clearButtonLabel: String?,
    clearButtonInteractionSource: MutableInteractionSource
): @Composable (() -> Unit) =
    {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Pairs Compose's default_error_message string resource with errorLabel for the block,
            // falling back to an empty string when errorLabel is null.
            OverrideResources(
                androidx.compose.ui.R.string.default_error_message to (errorLabel ?: "")
            ) {
                // columnScope = this hands over the enclosing Column's scope, so the callee can
                // place column-scoped content inside this Column.
                HuiOutlinedTextFieldResources(
                    modifier = clickModifier,
                    huiFocusProperties = huiFocusProperties,
                    isFocused = isFocused,
                    isOptional = isOptional,
                    optionalStateInfo = optionalStateInfo,
                    clearable = clearable,
                    clearLabel = clearLabel,
                    onClear = onClear,
                    focusRequester = focusRequester,
                    placeholder = placeholder,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    value = value,
                    filterInput = filterInput,
                    onValueChange = onValueChange,
                    enabled = enabled,
                    readOnly = readOnly,
                    leadingIcon = leadingIcon,
                    isError = isError,
                    visualTransformation = visualTransformation,
                    singleLine = singleLine,
                    maxLines = maxLines,
                    interactionSource = interactionSource,
                    focusManager = focusManager,
                    showClearable = showClearable,
                    clearButtonHasFocus = clearButtonHasFocus,
                    clearButtonFocusRequester = clearButtonFocusRequester,
                    label = label,
                    helperLabel = helperLabel,
                    columnScope = this,
                    trailingIcon = trailingIcon,
                    clearButtonLabel = clearButtonLabel,
                    clearButtonInteractionSource = clearButtonInteractionSource
                )
            }

            // The helper label's text decides, together with the error state, whether a helper
            // line is composed at all.
            val contentDescription = helperLabel?.textToWrite
            // By precedence this reads (isError && errorLabel != null) || helper text not blank.
            // For example, isError true with a null errorLabel and a blank helper composes
            // nothing, while no error with helper "Max 10 chars" composes the line.
            if (isError && errorLabel != null || (!contentDescription.isNullOrBlank())) {
                // The line is shown during an error, and otherwise only while focused or when
                // isTest is set. An empty string and an empty AccessibilityText stand in for
                // whichever label is absent.
                AnimatedVisibility(
                    visible = isError || isFocused.value || isTest,
                    content = { with(HuiTextFieldHelperContent(isError, errorLabel.orEmpty(), helperLabel ?: AccessibilityText(""))) { Content() } }
                )
            }
        }

        val shouldRequestFocus = screenReaderFocus.value
        if (shouldRequestFocus) {
            // This call sits inside the if, so the scope is remembered only while the branch stays
            // in composition and is dropped when screenReaderFocus turns false.
            val coroutineScope = rememberCoroutineScope()
            // The constant key runs the effect once when the branch enters composition and not
            // again on recomposition; if the flag goes false and later true, it is launched anew.
            LaunchedEffect(
                key1 = true,
                block = HuiTextFieldFocusEffect(
                    coroutineScope, isFocused, focusRequester
                )
            )
        }
    }
