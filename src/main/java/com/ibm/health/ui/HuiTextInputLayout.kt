/*
 * Turns a Material TextInputLayout into a base input field whose text checking is handed to a
 * subclass through inputValidation. The init block reads the XML attributes into attributes and
 * sets the placeholder. onFinishInflate then builds and adds the edit text, so attributes must be
 * filled before inflation finishes. One watcher copies every change into inputState, hides the
 * error, shows the helper while focused and swaps the end icon between its original drawable and a
 * clear button. validate and setDataChangedListener run the text through inputValidation, and
 * SavedState carries the text across state saving and restoring.
 */
package com.ibm.health.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout

import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ibm.health.ui.util.InputValidation
import com.ibm.health.ui.util.requestAccessibilityFocus
import com.ibm.health.ui.util.setErrorForAccessibility
import com.ibm.health.ui.util.setHelperTextForAccessibility
import com.ibm.health.ui.util.setPlaceholderNotAccessible

import kotlinx.coroutines.flow.MutableStateFlow

/*
 * HuiTextInputLayout is the base class for UI Text Inputs.
 *
 * It reads the styleable EGA attributes and leaves the validation
 * of the input to the [inputValidation] of the derived class.
 *
 * It provides the following standard behaviour:
 *  -Helper and error messages
 *  -Placeholder text
 *  -Clear button as end icon
 */
abstract class HuiTextInputLayout<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextInputLayout(context, attrs, defStyleAttr) {

    /** Overridable character that is highlighted in the placeholder text */
    protected open val placeholderDivider: String? = null

    /** The current input text as a flow */
    val inputState = MutableStateFlow("")

    /**
     * A pair of texts for one message: the text shown on screen and a separate text for speech;
     * either may be null.
     */
    data class AccessibilityText(
        val textToWrite: String? = null,
        val textToSpeak: String? = null,
    )

    /**
     * Settings read once from XML in init; later code reads messages, icons and the optional flag
     * from here instead of the styled attributes.
     */
    data class Attributes(
        @StyleRes val inputStyle: Int,
        val imeOptions: Int,
        val iconDrawable: Drawable?,
        val clearIconDrawable: Drawable?,
        val clearIconContentDescription: String?,
        val placeHolderText: String?,
        val helperText: AccessibilityText = AccessibilityText(),
        val invalidFormat: AccessibilityText = AccessibilityText(),
        val invalidData: AccessibilityText = AccessibilityText(),
        val isOptional: Boolean,
    )

    /**
     * Assigned in init, so it is ready before onFinishInflate, the text watcher and validate use
     * it.
     */
    lateinit var attributes: Attributes

    /**
     * Looks up Material's end icon view by its id; it is null when the layout has no such view.
     */
    val endIcon: CheckableImageButton?
        get() = findViewById(com.google.android.material.R.id.text_input_end_icon)

    var text: String
        get() {
            return editText?.text.toString()
        }
        set(value) {
            editText?.setText(value)
        }

    /**
     * Helper and error start turned off; the text watcher and validate turn them on only when
     * needed.
     */
    init {
        isHelperTextEnabled = false
        isErrorEnabled = false

        // Read XML Attributes
        context.obtainStyledAttributes(attrs, R.styleable.HuiTextInputLayout).also {
            val inputStyle = it.getResourceId(R.styleable.HuiTextInputLayout_inputStyle, 0)
            val imeOptions = it.getInteger(R.styleable.HuiTextInputLayout_android_imeOptions, 0)
            val placeholderText = it.getString(R.styleable.HuiTextInputLayout_ega_placeholderText)
            // Keeps the end icon drawable present at construction, which updateEndIcon puts back
            // whenever the clear icon is not shown.
            val iconDrawable: Drawable? = endIconDrawable
            val clearIconDrawable =
                ResourcesCompat.getDrawable(it.resources, R.drawable.ega_field_delete, null)
            val clearIconContentDescription =
                it.resources.getString(com.ibm.ibmhealth_ui_common.R.string.hui_delete_value_button_a11y)

            attributes = Attributes(
                inputStyle = inputStyle,
                imeOptions = imeOptions,
                iconDrawable = iconDrawable,
                clearIconDrawable = clearIconDrawable,
                clearIconContentDescription = clearIconContentDescription,
                placeHolderText = placeholderText,
                helperText = AccessibilityText(
                    textToWrite = it.getString(R.styleable.HuiTextInputLayout_ega_helperText),
                    textToSpeak = it.getString(R.styleable.HuiTextInputLayout_ega_helperContentDescription)
                ),
                invalidFormat = AccessibilityText(
                    textToWrite = it.getString(R.styleable.HuiTextInputLayout_invalidFormatText),
                    textToSpeak = it.getString(R.styleable.HuiTextInputLayout_invalidFormatContentDescription)
                ),
                invalidData = AccessibilityText(
                    textToWrite = it.getString(R.styleable.HuiTextInputLayout_invalidDataText),
                    textToSpeak = it.getString(R.styleable.HuiTextInputLayout_invalidDataContentDescription)
                ),
                isOptional = it.getBoolean(R.styleable.HuiTextInputLayout_isOptional, false),
            )
            it.recycle() // recycle the obtained attributes
        }

        // Colours each placeholder character that equals placeholderDivider.
        setPlaceHolder(attributes.placeHolderText, placeholderDivider)

        setPlaceholderNotAccessible()
        // Lets onSaveInstanceState and onRestoreInstanceState run so the typed text can be kept.
        isSaveEnabled = true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Wraps the context in the inputStyle theme so the new edit text takes that style; with
        // style 0 it uses the plain context theme.
        val textInputConfig = ContextThemeWrapper(context, attributes.inputStyle)
        val editText = object : TextInputEditText(textInputConfig) {}
        // Index 0 puts the edit text before any other child; once added, it becomes the layout's
        // editText.
        addView(
            editText,
            0,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        )

        // A polite live region lets accessibility services announce helper and error changes
        // without interrupting speech.
        accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE
        setTextInputAccessibilityDelegate(object : TextInputLayout.AccessibilityDelegate(this) {})
        // The XML IME options are kept, and the no-fullscreen flag is added so the keyboard never
        // takes over the whole screen.
        editText.imeOptions = attributes.imeOptions or EditorInfo.IME_FLAG_NO_FULLSCREEN
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Runs on every change, including setText from the text setter and from state restore,
            // so inputState always matches the field.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                inputState.value = text?.toString() ?: ""

                // Any shown error goes away as soon as the user edits; the helper shows only while
                // the field has focus, not during programmatic changes.
                isErrorEnabled = false
                if (editText.hasFocus()) {
                    showHelper()
                }
                updateEndIcon()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // The clear icon must stay visible while focus moves from the field onto it, so the icon
        // refreshes itself on each focus change.
        endIcon?.apply {
            // focus change listener added to handle accessibility message
            onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    requestAccessibilityFocus()
                }
                updateEndIcon()
            }
            // Removes the checkable state and default background; the foreground selector gives
            // the keyboard focus highlight.
            isCheckable = false
            background = null
            foreground = ContextCompat.getDrawable(context, R.drawable.ega_keyboard_highlight_selector)
        }
    }

    override fun clearFocus() {
        super.clearFocus()
        // The inner edit text holds the real focus, so it is cleared as well.
        editText?.clearFocus()
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()

        // Stores the text next to the parent state so it can be put back after recreation.
        return SavedState(superState, text)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            val superState = state.superState
            super.onRestoreInstanceState(superState)

            // Setting the text fires the watcher, which refreshes inputState and the end icon.
            text = state.text
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Sets a listener for when data changes in the field
     */
    fun setDataChangedListener(onDataChanged: (T?) -> Unit) {
        // Each call adds another watcher and earlier ones stay, so the callback runs once per call
        // made.
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // InvalidFormat has no value and reports null; InvalidInput still passes its
                // parsed data, so callers get partly valid values too.
                when (val result = inputValidation.validate(text?.toString())) {
                    is InputValidation.InvalidFormat -> onDataChanged(null)
                    is InputValidation.InvalidInput -> onDataChanged(result.data)
                    is InputValidation.Valid -> onDataChanged(result.data)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Checks validity of the input according to the expected format
     */
    fun validate(showError: Boolean = true, isOptional: Boolean = attributes.isOptional): Boolean {
        // an empty optional input is always valid
        if (textIsEmpty() && isOptional) return true
        // Both failure kinds return false; with showError the matching message is shown and the
        // field takes focus.
        return when (val result = inputValidation.validate(text)) {
            InputValidation.InvalidFormat, is InputValidation.InvalidInput -> {
                if (showError) {
                    focusAndShowError(result)
                }
                false
            }
            is InputValidation.Valid -> true
        }
    }

    /** Checks if a field is empty using its inputted text. */
    open fun textIsEmpty(): Boolean {
        return text.isEmpty()
    }

    /**
     * Clearing the text fires the watcher, which hides the error and resets the end icon;
     * withFocus then moves the cursor back into the field.
     */
    open fun clear(withFocus: Boolean = false) {
        editText?.text?.clear()
        setErrorForAccessibility()
        if (withFocus) {
            editText?.requestFocus()
        }
    }

    /**
     * Sets the length of input allowed in the EditText View.
     */
    protected fun setInputLength(length: Int) {
        // Replaces all filters on the edit text: for example 10 keeps only a 10-character
        // LengthFilter, while 0 or below removes every filter.
        if (length > 0) {
            editText?.filters = arrayOf(InputFilter.LengthFilter(length))
        } else {
            editText?.filters = emptyArray()
        }
    }

    /**
     * Adds a TextWatcher to the EditText View.
     */
    protected fun addTextChangedListener(textWatcher: TextWatcher) {
        editText?.addTextChangedListener(textWatcher)
    }

    /**
     * Provided by each subclass; it turns the raw text into a result of type T.
     */
    protected abstract val inputValidation: InputValidation<T>

    /**
     * Resolved from resources on every read; setPlaceHolder uses it for divider characters.
     */
    protected val textColor: Int
        get() = ResourcesCompat.getColor(resources, com.ibm.ibmhealth_ui_common.R.color.ega_hui_onBackground100, null)

    protected val maskTextColor: Int
        get() = ResourcesCompat.getColor(resources, R.color.ega_text_input_hint, null)

    /**
     * Returning false from the create callbacks stops the selection and insertion menus from
     * opening; the edit text, or null, is returned for further setup.
     */
    protected fun disableActionMode(): EditText? {
        return editText?.also {
            val callback = object : ActionMode.Callback {
                override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

                override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

                override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

                override fun onDestroyActionMode(mode: ActionMode?) {}
            }
            it.customSelectionActionModeCallback = callback
            it.customInsertionActionModeCallback = callback
        }
    }

    /**
     * Checks the placeholder one character at a time against the divider, so only a one-character
     * divider can match; with "DD.MM.YYYY" and "." the dots at indexes 2 and 5 get textColor
     * spans, and a null placeholder leaves the placeholder null.
     */
    private fun setPlaceHolder(placeHolderText: String?, divider: String?) {
        val placeholderChars = placeHolderText?.let { SpannableString.valueOf(it) }
        placeholderChars?.let {
            var start = 0
            for (byte: Char in it) {
                val end = start + 1
                if (byte.toString() == divider) {
                    it.setSpan(
                        ForegroundColorSpan(textColor),
                        start,
                        end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    start = end
                } else {
                    start = end
                }
            }
        }
        placeholderText = placeholderChars
    }

    /**
     * The clear button appears only when the field or the icon has focus and the text is not
     * empty; in every other case the original icon comes back with no click action.
     */
    private fun updateEndIcon() {
        if (editText?.hasFocus() == true || endIcon?.hasFocus() == true) {
            if (text.isNotEmpty()) {
                endIcon?.apply {
                    setImageDrawable(attributes.clearIconDrawable)
                    val hint = hint
                    val contentDescription = attributes.clearIconContentDescription
                    // The hint comes first so the announcement names the field; a null hint leaves
                    // only a leading space.
                    setContentDescription("${hint ?: ""} $contentDescription")
                    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                }
                setEndIconOnClickListener { clear(true) }
                return
            }
        }
        endIcon?.apply {
            setImageDrawable(attributes.iconDrawable)
            contentDescription = null
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        }
        setEndIconOnClickListener(null)
    }

    private fun showHelper() {
        setHelperTextForAccessibility(
            attributes.helperText.textToWrite,
            attributes.helperText.textToSpeak
        )
    }

    /**
     * Picks the format or data messages by result kind and moves focus to the field; Valid takes
     * the no-argument setErrorForAccessibility call.
     */
    private fun focusAndShowError(validationResult: InputValidation.ValidationResult<out T>) {
        when (validationResult) {
            InputValidation.InvalidFormat -> {
                setErrorForAccessibility(
                    attributes.invalidFormat.textToWrite,
                    attributes.invalidFormat.textToSpeak
                )
                editText?.requestFocus()
            }
            is InputValidation.InvalidInput -> {
                setErrorForAccessibility(
                    attributes.invalidData.textToWrite,
                    attributes.invalidData.textToSpeak
                )
                editText?.requestFocus()
            }
            is InputValidation.Valid -> {
                setErrorForAccessibility()
            }
        }
    }

    /**
     * Holds the parent state and the field text.
     */
    private class SavedState(
        val state: Parcelable?,
        val text: String
    ) : View.BaseSavedState(state) {

        override fun writeToParcel(out: Parcel, flags: Int) {
            // createFromParcel reads in this same order, parcelable first and string second, so
            // both must change together.
            out.writeParcelable(state, flags)
            out.writeString(text)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(
                        parcel.readParcelable(SavedState::class.java.classLoader),
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
