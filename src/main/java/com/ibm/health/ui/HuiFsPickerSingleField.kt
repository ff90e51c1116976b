package com.ibm.health.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import com.google.android.material.textfield.TextInputLayout
import com.ibm.health.ui.util.accessibilityConvertToBtn
import com.ibm.health.ui.util.disableTyping
import com.ibm.health.ui.util.getString
import com.ibm.health.ui.util.removeActionLabel
import com.ibm.health.ui.util.setActionLabel
import com.ibm.health.ui.util.setEndIconBasedOnEmptyState
import com.ibm.ibmhealth_ui_common.R as HuiR

/**
 * THIS CONTROL ONLY WORKS PROPERLY ON TOP OF A [TextInputLayout] argument.
 *
 * An input field to show an option of a list.
 *
 * This field should NOT have a end icon.
 * By clicking on the component the options will be displayed. After selecting an option, the
 * displayed text has to be updated (as usual with the [text] property).
 * In general this control should act like text input, with just a different interaction model.
 *
 * If the entry of the field should be cleared, use the method [setOnClearAction], which will show an icon to clear the field.
 */
@SuppressLint("AccessibilityFocus")
class HuiFsPickerSingleField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Set once in init; the layout must supply both, otherwise init throws before any setter runs.
     */
    private lateinit var inputLayout: TextInputLayout
    private lateinit var editText: EditText
    /**
     * Appended to every content description; stays empty unless the field is marked mandatory.
     */
    private var mandatoryHint = ""

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HuiFsPickerSingleField)
        // With no style attribute, the select style is assumed and the plain select layout is
        // used.
        val layoutRes = getLayoutForStyle(typedArray.getResourceId(R.styleable.HuiFsPickerSingleField_ega_input_style, R.style.EgaTextInputLayout_Select))
        val content = inflate(context, layoutRes, this) as ViewGroup
        // The inflated layout's first child must be a TextInputLayout; any other view makes this
        // cast throw.
        inputLayout = content.getChildAt(0) as TextInputLayout
        // Throws if that TextInputLayout holds no EditText.
        editText = requireNotNull(inputLayout.editText)

        val isMandatory = typedArray.getBoolean(R.styleable.HuiFsPickerSingleField_ega_isMandatory, false)
        if (isMandatory) {
            mandatoryHint = context.getString(HuiR.string.hui_mandatory_info_a11y)
        }

        // Each setter here resets the empty-state tag and refreshes the hint and content
        // description.
        typedArray.getString(R.styleable.HuiFsPickerSingleField_ega_text)?.let {
            text = it
        }
        typedArray.getString(R.styleable.HuiFsPickerSingleField_ega_hint)?.let {
            hint = it
        }
        typedArray.getString(R.styleable.HuiFsPickerSingleField_ega_placeholder)?.let {
            placeholder = it
        }
        typedArray.recycle()

        configureAccessibility()

        // Lets this frame draw the pressed and focused states of the inner EditText.
        @Suppress("LeakingThis")
        setAddStatesFromChildren(true)

        // Text set directly on the EditText also refreshes the hint; the tag check keeps repeated
        // calls cheap.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateHintAndContentDescription()
            }
        })

        inputLayout.endIconContentDescription = HuiR.string.hui_close_button_a11y.getString()
        inputLayout.isEndIconCheckable = false
    }

    private fun configureAccessibility() {
        // The frame is the single focus target and the EditText can never take focus, so
        // accessibility sees one element.
        isFocusable = true
        isFocusableInTouchMode = false
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS

        editText.apply {
            // No soft keyboard opens; the field is picked, not typed.
            inputType = InputType.TYPE_NULL
            disableTyping()
            accessibilityConvertToBtn(
                stateDescription = HuiR.string.hui_button_element_a11y.getString(),
                clickActionDescription = HuiR.string.hui_open_optionlist_hint_a11y_android.getString()
            )
        }
    }

    override fun setNextFocusForwardId(nextFocusForwardId: Int) {
        super.setNextFocusForwardId(nextFocusForwardId)
        editText.nextFocusForwardId = nextFocusForwardId
    }

    /**
     * Only the EditText is toggled; this frame keeps its own enabled state.
     */
    override fun setEnabled(enabled: Boolean) {
        editText.isEnabled = enabled
    }

    /**
     * Defines the content.
     */
    var text: String
        get() = editText.text.toString()
        set(value) {
            // This fires the text watcher first. The tag reset below forces a second refresh, so
            // that a change such as "A" to "B" (non-empty both times) still updates the
            // description.
            editText.setText(value)
            // reset tag to trigger recalculation of hint and content description
            setTag(R.id.ega_hui_fs_picker_single_field_empty_tag, null)
            updateHintAndContentDescription()
        }

    override fun setOnClickListener(l: OnClickListener?) {
        editText.setOnClickListener(l)
    }

    /**
     * @see text
     */
    fun setText(@StringRes text: Int, vararg formatArgs: Any) {
        this.text = text.getString(*formatArgs)
    }

    /**
     * The hint which is visible while no text has been defined.
     * The initial value is null.
     */
    var hint: CharSequence? = null
        set(value) {
            field = value
            // Forces a refresh even when emptiness has not changed, so the new hint is applied.
            setTag(R.id.ega_hui_fs_picker_single_field_empty_tag, null)
            updateHintAndContentDescription()
        }

    /**
     * The placeholder is visible while no text has been entered.
     * Default value is the value of [hint]
     */
    var placeholder: CharSequence? = null
        set(value) {
            field = value
            setTag(R.id.ega_hui_fs_picker_single_field_empty_tag, null)
            updateHintAndContentDescription()
        }

    /**
     * @see hint
     */
    fun setHint(@StringRes hintId: Int, vararg formatArgs: Any) {
        this.hint = hintId.getString(*formatArgs)
    }

    /**
     * A text describing the content of the field for accessibility
     * services. Default value is null which means that [text] is used
     * for this process.
     */
    var textA11Y: String? = null
        set(value) {
            field = value
            // Without this reset, a non-empty field would keep its old description.
            setTag(R.id.ega_hui_fs_picker_single_field_empty_tag, null)
            updateHintAndContentDescription()
        }

    /**
     * @see setActionLabel
     */
    fun setActionLabel(@StringRes actionLabelId: Int, vararg formatArgs: Any) {
        setActionLabel(actionLabelId.getString(*formatArgs))
    }

    /**
     * The action label describes the action of this control, which will be opened when a user clicks
     * on it.
     *
     * This text should be short and will be used for accessibility purposes only. It can for example
     * be prepended with the phrase "View options" to describe the action a user can perform on this
     * control like "View options < set value >".
     */
    fun setActionLabel(actionLabel: String?) {
        // Null and "" both remove the label.
        if (actionLabel.isNullOrEmpty()) {
            editText.removeActionLabel()
        } else {
            editText.setActionLabel(actionLabel)
        }
    }

    /**
     * Needs API 23 or higher.
     */
    @RequiresApi(23)
    @Deprecated("Do not use this pattern anymore. " +
            "The clearing of the value should be done in the item selection popup for accessibility reasons.")
    fun setOnClearAction(
        @DrawableRes icon: Int? = null,
        onClearClicked: ((View) -> Unit)? = null
    ) {
        inputLayout.setEndIconBasedOnEmptyState(contentIconRes = icon, contentAction = onClearClicked)
    }

    /**
     * Returns the [EditText] of this [HuiFsPickerSingleField].
     */
    fun getEditText(): EditText {
        return editText
    }

    /**
     * Returns the [TextInputLayout] of this [HuiFsPickerSingleField].
     */
    fun getInputLayout(): TextInputLayout {
        return inputLayout
    }

    /**
     * The tag caches the last state: true means empty, false means filled, and null means unknown.
     * The work runs only when the state differs from the cached one.
     */
    private fun updateHintAndContentDescription() {
        val text = text

        // toggle hint or placeholder
        if (text.isEmpty()) {
            // as the field is empty, the hint should be visible -> set if not already set
            // this is expensive (set hint and placeholder), so check the tag first
            if (getTag(R.id.ega_hui_fs_picker_single_field_empty_tag) == true) {
                return
            } else {
                setTag(R.id.ega_hui_fs_picker_single_field_empty_tag, true)
            }

            // Placeholder falls back to hint; both may be null.
            val localPlaceholder = placeholder ?: hint

            inputLayout.hint = localPlaceholder
            inputLayout.placeholderText = localPlaceholder
            // E.g. hint "Country" and mandatory text "required" give "Country: required"; when the
            // field is not mandatory it ends in ": ".
            editText.contentDescription = "${inputLayout.hint ?: ""}: $mandatoryHint"
        } else {
            if (getTag(R.id.ega_hui_fs_picker_single_field_empty_tag) == false) {
                return
            } else {
                setTag(R.id.ega_hui_fs_picker_single_field_empty_tag, false)
            }

            inputLayout.hint = hint
            // E.g. "Country: Germany: ", where textA11Y, when set, replaces the visible text.
            editText.contentDescription = "${hint ?: ""}: ${textA11Y ?: this.text}: $mandatoryHint"
        }
    }

    @LayoutRes
    private fun getLayoutForStyle(@StyleRes style: Int): Int {
        // Unknown styles use the plain select layout.
        return when (style) {
            R.style.EgaTextInputLayout_Date -> R.layout.ega_hui_fs_select_text_date
            R.style.EgaTextInputLayout_Time -> R.layout.ega_hui_fs_select_text_time
            else -> R.layout.ega_hui_fs_select_text
        }
    }
}
