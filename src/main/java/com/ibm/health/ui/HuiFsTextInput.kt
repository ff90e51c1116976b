package com.ibm.health.ui

import android.content.Context
import android.util.AttributeSet
import com.ibm.health.ui.util.InputValidation

/**
 * Creates a text input with a format as defined by a regular expression.
 *
 * The format and the maximum length of the input can be defined by [setFormat].
 */
class HuiFsTextInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): HuiTextInputLayout<String>(context, attrs, defStyleAttr) {

    /**
     * Until setFormat is called, any single-line input matches.
     */
    private var format: Regex = Regex(".*")

    override val inputValidation: InputValidation<String> = object : InputValidation<String>() {
        // The stored value is trimmed and upper-cased; null gives "".
        override fun getValue(input: String?) = input?.uppercase()?.trim() ?: ""

        override fun validate(input: String?) = when {
            // The raw input must match the whole pattern; null is always an invalid format.
            input?.matches(format) == true -> super.validate(input)
            else -> InputValidation.InvalidFormat
        }

        override fun isValid(value: String) = true
    }

    fun setFormat(pattern: String, maxLength: Int = -1) {
        format = Regex(pattern)
        setInputLength(maxLength)
    }

}
