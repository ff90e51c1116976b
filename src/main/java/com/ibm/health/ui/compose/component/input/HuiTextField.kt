package com.ibm.health.ui.compose.component.input

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview

import com.ibm.health.common.ui.navigation.InputState
import com.ibm.health.ui.compose.common.HuiFocusProperties
import com.ibm.health.ui.compose.common.huiClickable
import com.ibm.health.ui.compose.common.rememberInteractionSource
import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.health.ui.compose.utils.LocalTestMode
import com.ibm.health.ui.compose.utils.ProvideParentTestTag
import com.ibm.health.ui.compose.utils.huiTestTag
import com.ibm.ibmhealth_ui_common.R

/**
 * Autocorrect is off only for callers of the TextFieldValue overload that keep its default. The
 * String, InputState and HuiInputState overloads default to KeyboardOptions.Default and pass that
 * through, which replaces this value.
 */
val huiDefaultKeyboardOptions = KeyboardOptions(
    autoCorrect = false
)

/**
 * A generic [HuiTextField] that represents a text field that captures user input.  A user can enter text via a
 * hardware or onscreen keyboard.
 *
 * @param modifier optional [Modifier] for this TextField
 * @param testTag tag used in automated testing to identify this editable [HuiTextField]
 * @param enabled whether the input is meant to be enabled
 * @param readOnly whether the input is meant to be changeable only by the density value's parent
 * @param label label for the expected text entry
 * @param placeholder optional string to display in the text field when the user has not entered text
 * @param filterInput the filter to control what data can be entered into the text field and what should not be allowed
 *
 * Note: This lambda is run each time data changes, therefore it's important to minimize any processing time that could
 * slow down responsiveness.
 *
 * @param leadingIcon the optional leading icon to be displayed at the start of the text field
 * @param clearable whether the text field should be clearable
 * @param onClear the clear value action to be taken
 * @param clearButtonLabel a11y label for the clear button
 * @param trailingIcon the optional trailing icon to be displayed at the end of the text field container
 * @param isError boolean value indicating the error state of this text field
 * @param errorLabel the optional error label attached
 * @param isOptional indicates if the underlying value is optional
 * @param visualTransformation transforms the visual representation of the input value
 * @param keyboardOptions software keyboard options that contain configuration such as
 * [KeyboardType] and [ImeAction]
 * @param keyboardActions when the input service emits an IME action, the corresponding callback is called. The
 * default behavior is ignoring the action
 * @param singleLine when `true`, this component only accepts txt on a single line
 * @param maxLines set the maximum number of lines that this component can take
 * @param interactionSource an optional hoisted [MutableInteractionSource] for observing and emitting [Interaction]s
 * for this text field. Only focus interaction events will be transformed to showing and hiding label. If null,
 * an internal [MutableInteractionSource] is created
 * @param focusRequester an optional [FocusRequester] used to request focus of this text field
 *
 */
@Composable
fun HuiTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    testTag: String,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    label: String,
    helperLabel: AccessibilityText? = null,
    placeholder: (@Composable () -> Unit)? = null,
    filterInput: (String) -> String = { it },
    leadingIcon: (@Composable () -> Unit)? = null,
    clearable: Boolean = true,
    onClear: (() -> Unit)? = { onValueChange(TextFieldValue()) },
    clearButtonLabel: String? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    errorLabel: String? = null,
    isOptional: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = huiDefaultKeyboardOptions,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = rememberInteractionSource(),
    focusRequester: FocusRequester = remember { FocusRequester() }
) {
    // values we need
    val defaultClearValueActionDescription = stringResource(R.string.hui_delete_value_button_a11y)
    // The focus manager is captured during composition and passed down for the content to use.
    val focusManager = LocalFocusManager.current

    // clear button focus
    val clearButtonInteractionSource = rememberInteractionSource()
    // Reading .value here ties this composition to the clear button's focus, so a focus change on
    // the button recomposes the field.
    val clearButtonHasFocus = clearButtonInteractionSource.collectIsFocusedAsState().value
    // The clear button gets its own remembered requester, so its focus can be requested apart from
    // the field's own focusRequester.
    val clearButtonFocusRequester = remember { FocusRequester() }
    // An empty text or an error state hides the clear button even when clearable is true.
    val showClearable = clearable && value.text.isNotEmpty() && !isError

    // remember values that need to pass along in the content.
    val huiFocusProperties = remember { mutableStateOf<HuiFocusProperties?>(null) }
    // The State object is kept rather than its value. The click lambda reads it at click time, not
    // at composition time.
    val isFocused = interactionSource.collectIsFocusedAsState()
    val isTest = LocalTestMode.current
    // The "optional" accessibility text is resolved here even when isOptional is false.
    val optionalStateInfo = stringResource(R.string.hui_optional_info_a11y)
    // The flag starts false, so the clickable modifier is the one in effect on first composition.
    val screenReaderFocus = remember { mutableStateOf(false) }

    // modifiers needed
    val clickModifier = if (!screenReaderFocus.value) {
        Modifier.huiClickable(onClick = {
            // a click while the field is unfocused switches to the focus-change handling below
            if (!isFocused.value) {
                // This only happens for a click while the field is unfocused. A click on an
                // already focused field leaves the flag false and the clickable modifier in place.
                screenReaderFocus.value = true
            }
        })
    } else {
        Modifier.onFocusChanged {
            if (!it.isFocused) {
                // This branch runs only when focus is lost, so it always assigns false.
                screenReaderFocus.value = it.isFocused
            }
        }
    }
    // The test tag is added after the click or focus modifier, so it is attached to whichever of
    // the two is in effect.
    val taggedClickModifier = clickModifier.testTag(testTag)

    // subtitle1 takes the HuiTheme body2 style
    val localTextStyle = MaterialTheme.typography.copy(subtitle1 = HuiTheme.typography.body2)
    // Only typography is replaced. Colors and shapes stay those of the enclosing MaterialTheme,
    // and the override applies only inside this subtree.
    MaterialTheme(typography = localTextStyle) {
        ProvideParentTestTag(testTag) {
            HuiTextFieldContent(
                modifier = modifier,
                screenReaderFocus = screenReaderFocus,
                errorLabel = errorLabel,
                isError = isError,
                helperLabel = helperLabel,
                isFocused = isFocused,
                isTest = isTest,
                clickModifier = taggedClickModifier,
                huiFocusProperties = huiFocusProperties,
                isOptional = isOptional,
                optionalStateInfo = optionalStateInfo,
                clearable = clearable,
                clearLabel = defaultClearValueActionDescription,
                onClear = onClear ?: {},
                focusRequester = focusRequester,
                placeholder = placeholder ?: {},
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                value = value,
                filterInput = filterInput,
                onValueChange = onValueChange,
                enabled = enabled,
                readOnly = readOnly,
                leadingIcon = leadingIcon,
                visualTransformation = visualTransformation,
                singleLine = singleLine,
                maxLines = maxLines,
                interactionSource = interactionSource,
                focusManager = focusManager,
                showClearable = showClearable,
                clearButtonHasFocus = clearButtonHasFocus,
                clearButtonFocusRequester = clearButtonFocusRequester,
                label = label,
                trailingIcon = trailingIcon,
                clearButtonLabel = clearButtonLabel,
                clearButtonInteractionSource = clearButtonInteractionSource
            )()
        }
    }
}

/**
 * A specialised [HuiTextField] that represents a text field that captures user input.
 *
 * @param value a [HuiInputState] captured values of the input text field
 * @param modifier optional [Modifier] for this text field
 * @param onValueChange function to invoke when input has changed
 * @param testTag tag used in automated testing to identify this [HuiTextField]
 * @param label the text label to show, e.g. MY TEXT FIELD
 * @param helperLabel optional text label to show with some help about the text field features
 * @param enabled whether the input is meant to be enabled
 * @param readOnly whether the input is meant to be changeable only by the density value's parent
 * @param placeholder optional string to display in the text field when the user has not entered text
 * @param filterInput the filter to control what data can be entered into the text field and what should not be allowed
 * @param clearable whether the text field should be clearable
 * @param leadingIcon the optional leading icon to be displayed at the start of the text field
 * @param trailingIcon the optional trailing icon to be displayed at the end of the text field container
 * @param visualTransformation transforms the visual representation of the input value
 * @param keyboardOptions software keyboard options that contain configuration such as
 * [KeyboardType] and [ImeAction]
 * @param keyboardActions when the input service emits an IME action, the corresponding callback is called. The
 * default behavior is ignoring the action
 * @param singleLine when `true`, this component only accepts txt on a single line
 * @param maxLines set the maximum number of lines that this component can take
 * @param interactionSource an optional hoisted [MutableInteractionSource] for observing and emitting [Interaction]s
 * for this text field. Only focus interaction events will be transformed to showing and hiding label. If null,
 * an internal [MutableInteractionSource] is created
 * @param focusRequester an optional [FocusRequester] used to request focus of this text field
 *
 */
@Composable
fun HuiTextField(
    value: HuiInputState,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit = { value.inputState.input.value = it },
    testTag: String,
    label: String,
    helperLabel: AccessibilityText? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    placeholder: (@Composable () -> Unit)? = null,
    filterInput: (String) -> String = { it },
    clearable: Boolean = true,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = rememberInteractionSource(),
    focusRequester: FocusRequester = value.focusRequester,
) {
    // form is not passed, so it stays null, and focus comes from value.focusRequester by default.
    // Text changes go to value.inputState.input by default.
    HuiTextField(
        value = value.inputState,
        modifier = modifier,
        onValueChange = onValueChange,
        testTag = testTag,
        label = label,
        helperLabel = helperLabel,
        enabled = enabled,
        readOnly = readOnly,
        placeholder = placeholder,
        filterInput = filterInput,
        clearable = clearable,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        interactionSource = interactionSource,
        focusRequester = focusRequester
    )
}

/**
 * A specialised [HuiTextField] that represents a text field that captures user input.
 *
 * @param value a [InputState] captured values of the input text field
 * @param modifier optional [Modifier] for this text field
 * @param onValueChange function to invoke when input has changed
 * @param form the [HuiInputForm] that controls focus of by HuiInputFields in a form
 * @param testTag tag used in automated testing to identify this [HuiTextField]
 * @param label the text label to show, e.g. MY TEXT FIELD
 * @param helperLabel optional text label to show with some help about the text field features
 * @param enabled whether the input is meant to be enabled
 * @param readOnly whether the input is meant to be changeable only by the density value's parent
 * @param placeholder optional string to display in the text field when the user has not entered text
 * @param filterInput the filter to control what data can be entered into the text field and what should not be allowed
 * @param clearable whether the text field should be clearable
 * @param leadingIcon the optional leading icon to be displayed at the start of the text field
 * @param trailingIcon the optional trailing icon to be displayed at the end of the text field container
 * @param visualTransformation transforms the visual representation of the input value
 * @param keyboardOptions software keyboard options that contain configuration such as
 * [KeyboardType] and [ImeAction]
 * @param keyboardActions when the input service emits an IME action, the corresponding callback is called. The
 * default behavior is ignoring the action
 * @param singleLine when `true`, this component only accepts txt on a single line
 * @param maxLines set the maximum number of lines that this component can take
 * @param interactionSource an optional hoisted [MutableInteractionSource] for observing and emitting [Interaction]s
 * for this text field. Only focus interaction events will be transformed to showing and hiding label. If null,
 * an internal [MutableInteractionSource] is created
 * @param focusRequester an optional [FocusRequester] used to request focus of this text field
 *
 */
@Composable
fun HuiTextField(
    value: InputState,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit = { value.input.value = it },
    form: HuiInputForm? = null,
    testTag: String,
    label: String,
    helperLabel: AccessibilityText? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    placeholder: (@Composable () -> Unit)? = null,
    filterInput: (String) -> String = { it },
    clearable: Boolean = true,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = rememberInteractionSource(),
    focusRequester: FocusRequester = form?.getFocusRequester(value) ?: remember { FocusRequester() },
) {
    // The no-argument collectAsState needs StateFlows. The default onValueChange writes to input
    // directly, and the new text comes back through this collection.
    val input by value.input.collectAsState()
    // Any non-null error puts the field into the error state below.
    val inputError by value.inputError.collectAsState()
    // This is remembered across recompositions, so a field that has been focused once stays in the
    // "had focus" state for the rest of its time in the composition.
    var hadFocus by remember { mutableStateOf(false) }

    // This wraps the caller's modifier. onFocus fires on the first focus only, because hadFocus is
    // never reset here. onUnfocus fires every time neither the field nor a child holds focus after
    // that, since hasFocus also covers children while isFocused does not.
    val focusModifier = modifier.onFocusChanged {
        if (!it.hasFocus && hadFocus) {
            // left the field
            value.onUnfocus()
        } else if (it.isFocused && !hadFocus) {
            // gaining first focus
            hadFocus = true
            value.onFocus()
        }
    }

    // error
    val isErrorState = inputError != null
    // The label is resolved only while an error exists. Without one it stays null, which keeps
    // errorLabel in its default state.
    val errorLabel = inputError?.let {
        stringResource(it)
    }

    // This is read on each composition of this overload and passed down as a plain Boolean.
    val isOptional = value.isOptional

    // onClear is not passed, so the String overload's default applies, and clearing calls
    // onValueChange(""). With the default onValueChange, that writes an empty string into input.
    HuiTextField(
        value = input,
        onValueChange = onValueChange,
        modifier = focusModifier,
        testTag = testTag,
        label = label,
        helperLabel = helperLabel,
        enabled = enabled,
        readOnly = readOnly,
        placeholder = placeholder,
        filterInput = filterInput,
        clearable = clearable,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isErrorState,
        errorLabel = errorLabel,
        isOptional = isOptional,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        interactionSource = interactionSource,
        focusRequester = focusRequester
    )
}

/**
 * A generic [HuiTextField] that represents a text field that captures user input based on [String]
 * values
 *
 * @param value the initial values for the input state (optional)
 * @param onValueChange callback to handle the changes in the text input field value
 * @param modifier optional [Modifier] for this text field
 * @param testTag tag used in automated testing to identify this [HuiTextField]
 * @param label the text label to show, e.g. MY TEXT FIELD
 * @param helperLabel optional text label to show with some help about the text field features
 * @param enabled whether the input is meant to be enabled
 * @param readOnly whether the input is meant to be changeable only by the density value's parent
 * @param placeholder optional string to display in the text field when the user has not entered text
 * @param filterInput the filter to control what data can be entered into the text field and what should not be allowed
 *
 * Note: This lambda is run each time data changes, therefore it's important to minimize any processing time that could
 * slow down responsiveness.
 *
 * @param clearable whether the text field should be clearable
 * @param onClear the clear value action to be taken
 * @param leadingIcon the optional leading icon to be displayed at the start of the text field
 * @param trailingIcon the optional trailing icon to be displayed at the end of the text field container
 * @param isError boolean value indicating the error state of this text field
 * @param errorLabel the optional error label attached
 * @param isOptional indicates if the underlying value is optional
 * @param visualTransformation transforms the visual representation of the input value
 * @param keyboardOptions software keyboard options that contain configuration such as
 * [KeyboardType] and [ImeAction]
 * @param keyboardActions when the input service emits an IME action, the corresponding callback is called. The
 * default behavior is ignoring the action
 * @param singleLine when `true`, this component only accepts txt on a single line
 * @param maxLines set the maximum number of lines that this component can take
 * @param interactionSource an optional hoisted [MutableInteractionSource] for observing and emitting [Interaction]s
 * for this text field. Only focus interaction events will be transformed to showing and hiding label. If null,
 * an internal [MutableInteractionSource] is created
 * @param focusRequester an optional [FocusRequester] used to request focus of this text field
 *
 */
@Composable
fun HuiTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    testTag: String,
    label: String,
    helperLabel: AccessibilityText? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    placeholder: (@Composable () -> Unit)? = null,
    filterInput: (String) -> String = { it },
    clearable: Boolean = true,
    onClear: (() -> Unit)? = { onValueChange("") },
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    errorLabel: String? = null,
    isOptional: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = rememberInteractionSource(),
    focusRequester: FocusRequester = remember { FocusRequester() }
) {
    // text field value state handling
    val textFieldValueState = remember {
        // The caret starts after the last character, e.g. "abc" gives TextRange(3). The remember
        // has no key, so this initial value is used once; later changes to value arrive through
        // the copy below.
        mutableStateOf(
            TextFieldValue(value, TextRange(value.length))
        )
    }
    // The caller's string always wins for the text, while selection and composition come from the
    // last edit stored in the state. TextFieldValue constrains both ranges to the new text, so if
    // the caller clears "hello" with the caret at 5, the caret collapses to 0 instead of pointing
    // past the end.
    val textFieldValue = textFieldValueState.value.copy(text = value)

    // the default huiTextField state is TextFieldValue
    val taggedModifier = modifier.huiTestTag(testTag)
    // Every edit is stored, including caret or selection moves that leave the text alone, so the
    // caret position survives the next recomposition.
    val onTextChange = { it: TextFieldValue ->
        textFieldValueState.value = it
        if (value != it.text) {
            // The comparison is against the caller's value, not the previous local state. Pure
            // cursor moves and IME composition updates with unchanged text never reach the caller.
            onValueChange(it.text)
        }
    }

    // draw the textfield.
    HuiTextField(
        value = textFieldValue,
        onValueChange = onTextChange,
        modifier = taggedModifier,
        testTag = testTag,
        enabled = enabled,
        readOnly = readOnly,
        label = label,
        helperLabel = helperLabel,
        placeholder = placeholder,
        filterInput = filterInput,
        leadingIcon = leadingIcon,
        clearable = clearable,
        onClear = onClear,
        clearButtonLabel = null,
        trailingIcon = trailingIcon,
        isError = isError,
        errorLabel = errorLabel,
        isOptional = isOptional,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        interactionSource = interactionSource,
        focusRequester = focusRequester
    )
}

/**
 * These Composable functions should only be used for Previews. See the functions that these call
 * for details on how each of these are used.
 */
@Preview(showBackground = true)
@Composable
fun HuiTextField_Preview() = HuiPreviewTheme {
    // The value is empty here, so the clear button stays hidden in this preview.
    HuiTextField(
        value = "",
        onValueChange = { },
        testTag = "testTag",
        label = "label",
        helperLabel = AccessibilityText("Additional Information"),
    )
}

/**
 * The same field as the first preview, with isOptional set, so the optional state is shown.
 */
@Preview(showBackground = true)
@Composable
fun HuiTextField_Optional_Preview() = HuiPreviewTheme {
    HuiTextField(
        value = "",
        onValueChange = { },
        testTag = "testTag",
        label = "label",
        helperLabel = AccessibilityText("Additional Information"),
        isOptional = true
    )
}

@Preview(showBackground = true)
@Composable
fun HuiTextField_With_Error_Preview() = HuiPreviewTheme {
    // With isError true, the clear button stays hidden whatever the text is.
    HuiTextField(
        value = "",
        onValueChange = { },
        testTag = "testTag",
        label = "label",
        isError = true,
        errorLabel = "Field Level Error"
    )
}
