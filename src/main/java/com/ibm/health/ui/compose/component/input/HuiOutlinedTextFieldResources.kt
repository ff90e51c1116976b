/*
 * Assembles the pieces of a HUI text field from small factory functions: the outlined field, the
 * helper line, a delayed focus request, and the semantics and click handler of the clear button.
 * Each factory builds a lambda or an object from the field's current state, so callers can hand it
 * straight to Compose APIs that expect callbacks. The field and its clear button share two focus
 * requesters. The clear button's click hands focus back to the field through one of them, and both
 * are given to TabKeyHandler together with whether the button is shown.
 */
package com.ibm.health.ui.compose.component.input

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import com.ibm.health.ui.compose.common.HuiFocusProperties
import kotlinx.coroutines.CoroutineScope

/**
 * The outlined field of a [HuiTextField]: its label, the value filtered by filterInput, tab
 * handling between the field and its clear button, and the error, clear and trailing icons.
 */
@Composable
internal fun HuiOutlinedTextFieldResources(
    modifier: Modifier,
    huiFocusProperties: MutableState<HuiFocusProperties?>,
    isFocused: State<Boolean>,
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
    isError: Boolean,
    visualTransformation: VisualTransformation,
    singleLine: Boolean,
    maxLines: Int,
    interactionSource: MutableInteractionSource,
    focusManager: FocusManager,
    showClearable: Boolean,
    clearButtonHasFocus: Boolean,
    clearButtonFocusRequester: FocusRequester,
    label: String?,
    helperLabel: AccessibilityText?,
    columnScope: ColumnScope,
    trailingIcon: @Composable (() -> Unit)?,
    clearButtonLabel: String?,
    clearButtonInteractionSource: MutableInteractionSource,
) = with(columnScope) {
    // Edits never reach onValueChange directly; ValueChangeFilter gets filterInput, the current
    // value and onValueChange. onPreviewKeyEvent sees key presses before the text field handles
    // them, which lets TabKeyHandler act on a key instead of the field typing it. A null
    // clearLabel or optionalStateInfo is passed to the semantics as an empty string. A null label
    // leaves the label slot empty, so the field shows no floating label at all rather than a blank
    // one.
    OutlinedTextField(
        value = value,
        onValueChange = ValueChangeFilter(filterInput, value, onValueChange),
        modifier = modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .onPreviewKeyEvent(
                TabKeyHandler(huiFocusProperties, focusManager, showClearable, clearButtonHasFocus, clearButtonFocusRequester),
            )
            .semantics(properties = ClearableSemantics(isFocused, isOptional, optionalStateInfo.orEmpty(), clearable, clearLabel.orEmpty(), onClear)),
        enabled = enabled,
        readOnly = readOnly,
        label = label?.let { LabelText(it, isFocused, helperLabel, isOptional) },
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = {
            Row {
                // The trailing slot is composed even when there is no error, no clear button and
                // no trailing icon. HuiTextFieldColumnContent receives isError, showClearable and
                // trailingIcon, and its invoke runs inside a Column nested in this Row.
                with(
                    HuiTextFieldColumnContent(
                        isError, showClearable, trailingIcon, clearButtonFocusRequester, clearButtonLabel.orEmpty(),
                        clearLabel.orEmpty(), onClear, clearButtonHasFocus, focusRequester, clearButtonInteractionSource,
                    ),
                ) { androidx.compose.foundation.layout.Column { invoke() } }
            }
        },
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        interactionSource = interactionSource,
    )
}

/** The helper line below a field: the error while in error, else the helper text. */
@Composable
internal fun HuiTextFieldHelperText(isError: Boolean, errorLabel: String?, helperLabel: AccessibilityText?) {
    // While in error, a null errorLabel shows an empty line rather than falling back to the helper
    // text; otherwise only helperLabel's textToWrite is shown.
    Text(text = if (isError) errorLabel.orEmpty() else helperLabel?.textToWrite.orEmpty())
}

/** Asks for the field's focus shortly after it appeared for a screen reader, unless it has it. */
internal fun HuiTextFieldFocusEffect(
    coroutineScope: CoroutineScope,
    isFocused: State<Boolean>,
    focusRequester: FocusRequester,
): suspend CoroutineScope.() -> Unit = { launchFocusRequest(coroutineScope, isFocused, focusRequester) }

/** Reads the clear button by its label and names its click action with [clearLabel]. */
internal fun HuiTextFieldClearButtonSemantics(clearButtonLabel: String, clearLabel: String): SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = clearButtonLabel
    onClick(label = clearLabel, action = null)
}

/** Clears the field and, when the clear button had the focus, gives it back to the field. */
internal fun HuiTextFieldClearButtonClick(onClear: () -> Unit, clearButtonHasFocus: Boolean, focusRequester: FocusRequester): () -> Unit = {
    onClear()
    if (clearButtonHasFocus) focusRequester.requestFocus()
}
