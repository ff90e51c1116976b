package com.ibm.health.ui.util

import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textfield.TextInputLayout.END_ICON_CUSTOM
import com.google.android.material.textfield.TextInputLayout.END_ICON_NONE
import com.ibm.health.ui.R

/**
 * Sets the icon at the end of the input field based on the content of the [TextInputLayout.editText],
 * adding a text change listener to detect empty state changes.
 *
 * @param emptyIconRes Icon to display when the text field is empty.
 * @param contentIconRes Icon to display when the text field has content.
 * @param emptyAction Action to execute when the end icon is clicked in an empty state.
 * @param contentAction Action to execute when the end icon is clicked with content.
 */
fun TextInputLayout.setEndIconBasedOnEmptyState(
    emptyIconRes: Int? = null,
    @DrawableRes contentIconRes: Int? = null,
    emptyAction: ((v: View) -> Unit)? = null,
    contentAction: ((v: View) -> Unit)? = null
) {
    // Get drawables by their res id, falling back to existing values if nothing is provided
    val emptyIcon = emptyIconRes?.let { ContextCompat.getDrawable(context, it) ?: endIconDrawable }
        ?: endIconDrawable

    // Delete icon as default
    val contentIcon = ContextCompat.getDrawable(
        context, contentIconRes ?: R.drawable.ega_field_delete
    )

    // Each call registers another watcher and earlier ones stay attached. The icon is applied only
    // after the first text change, not when this is called.
    editText?.doAfterTextChanged { text ->
        val isTextEmpty = text.isNullOrEmpty()

        // Update the icon only when the empty state differs from the one tagged on the layout
        if (isTextEmpty != (getTag(R.id.ega_text_input_layout_empty_tag))) {
            when {
                isTextEmpty -> {
                    when {
                        emptyIcon != null -> {
                            endIconMode = END_ICON_CUSTOM
                            endIconDrawable = emptyIcon
                            // A null emptyAction passes a null listener, which removes any click
                            // handler left over from the content state.
                            setEndIconOnClickListener(emptyAction?.let { View.OnClickListener(it) })
                            // Re-applies the current drawable state to the newly set icon.
                            refreshEndIconDrawableState()
                        }
                        else -> endIconMode = END_ICON_NONE
                    }
                }
                // contentIcon is null only when the drawable lookup fails. In that case the end
                // icon is hidden while there is text.
                contentIcon != null -> {
                    when {
                        contentAction == null -> {
                            endIconMode = END_ICON_CUSTOM
                            endIconDrawable = contentIcon
                            // With no contentAction, the default click clears the field. That
                            // fires this watcher again, which switches to the empty-state icon.
                            setEndIconOnClickListener { editText?.setText("") }
                            refreshEndIconDrawableState()
                        }
                        else -> {
                            endIconMode = END_ICON_CUSTOM
                            endIconDrawable = contentIcon
                            setEndIconOnClickListener(contentAction?.let { View.OnClickListener(it) })
                            refreshEndIconDrawableState()
                        }
                    }
                }
                else -> endIconMode = END_ICON_NONE
            }
        }
    }
}

/**
 * Sets the helper text label for a11y. Recommended to change the helper label dynamically, if used.
 *
 * @param helperLabel Helper text.
 * @param helperDescription Helper a11y label.
 */
fun TextInputLayout.setHelperTextForAccessibility(
    helperLabel: String? = null,
    helperDescription: String? = null
) {
    // Helper text is enabled only for a non-empty label, so a null or empty label leaves helper
    // text disabled.
    isHelperTextEnabled = !helperLabel.isNullOrEmpty()
    val descriptionPrefix =
        resources.getString(com.ibm.ibmhealth_ui_common.R.string.hui_input_format_a11y)
    val helperTextView =
        findViewById<AppCompatTextView>(com.google.android.material.R.id.textinput_helper_text)
    // If the helper view is absent, neither the description nor helperText is set.
    helperTextView?.apply {
        // For a prefix P, description "dd.mm" and label "Date" this reads "P dd.mm". The
        // description wins over the label.
        contentDescription =
            "$descriptionPrefix ${helperDescription ?: helperLabel}"
        helperText = helperLabel
    }
}

/**
 * Sets the error label and its a11y description. The error is enabled when either of them is not blank. These
 * values are mutable, recommended to update values dynamically within TextWatchers functions.
 *
 * @param errorLabel Sighted error label.
 * @param contentDescription Error announce description / a11y.
 */
fun TextInputLayout.setErrorForAccessibility(
    errorLabel: String? = null,
    contentDescription: String? = null
) {
    // A blank label with a non-blank description still enables the error, so the announcement can
    // exist without visible text.
    isErrorEnabled = !errorLabel.isNullOrBlank() || !contentDescription.isNullOrBlank()

    error = errorLabel
    errorContentDescription = contentDescription
}

/**
 * Sighted error is read when the text input receive focus. Error text avoided when readable text exists and overridden
 * when hint exists, to prevent double announcing.
 *
 * @param info The [AccessibilityNodeInfoCompat] of the view that contains this text input
 * @param errorToSpeak Custom override for the error text to be spoken on focus.
 */
fun TextInputLayout.accessibilityReadErrorOnFocus(
    info: AccessibilityNodeInfoCompat,
    errorToSpeak: String? = null
) {
    // Resolved before info.error is cleared below, so the original error is still available here.
    val toSpeak = errorToSpeak ?: info.error
    if (this.hasFocus() && !info.error.isNullOrBlank()) {
        if (info.hintText.isNullOrBlank()) {
            // Text "12" with error "Too short" becomes "12, Too short".
            if (info.text.isNullOrBlank()) info.text = toSpeak
            else info.text = "${info.text}, $toSpeak"
        } else {
            // When a hint exists, the error is appended to the hint and the text is left
            // untouched.
            info.hintText = "${info.hintText}, $toSpeak"
        }
        // Clearing the error stops it from being announced a second time after the text or hint.
        info.error = null
    }
}

/**
 * Set the view placeholderText not accessible
 */
fun TextInputLayout.setPlaceholderNotAccessible() {
    findViewById<View>(com.google.android.material.R.id.textinput_placeholder)?.apply {
        // The placeholder is excluded from accessibility so it is not read alongside the hint.
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        isFocusable = false
    }
}

/**
 * Helper text reading can get inconsistent due to 'hints', so labeledBy must be used instead: the helper label
 * directly clarifies the 'edittext' field.
 */
fun TextInputLayout.accessibilityReadHelperOnFocus(info: AccessibilityNodeInfoCompat) {
    if (this.hasFocus()) {
        findViewById<View>(com.google.android.material.R.id.textinput_helper_text)?.let {
            // Only applied while focused, and only when the helper view exists.
            info.setLabeledBy(it)
        }
    }
}
