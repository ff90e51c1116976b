/*
 * Provides an email field that either checks the address format or, once compareEmail is set,
 * requires a value matching that address.
 */
package com.ibm.health.ui

import android.content.Context
import android.util.AttributeSet
import com.ibm.health.ui.util.EmailValidator
import com.ibm.health.ui.util.InputValidation

class HuiFsEmailInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HuiTextInputLayout<String>(context, attrs, defStyleAttr) {


    var compareEmail: String? = null
        set(value) {
            // Stored trimmed, so surrounding spaces in the reference address do not break the
            // match.
            field = value?.trim()
        }

    override val inputValidation = object : InputValidation<String>() {

        override fun isValid(value: String): Boolean =
            value.isNotBlank() && (compareEmail == null || compareEmail == value)

        // Returns the field's current text regardless of the argument.
        override fun getValue(input: String?): String = text

        override fun validate(input: String?): ValidationResult<String> =
            if (compareEmail.isNullOrEmpty()) {
                when (val result = EmailValidator.validateEmail(input.orEmpty())) {
                    is EmailValidator.Result.ToLong,
                    is EmailValidator.Result.ToShort -> InvalidFormat
                    is EmailValidator.Result.Valid -> Valid(input.orEmpty())
                    is EmailValidator.Result.Invalid -> InvalidInput(input.orEmpty())
                }
            } else {
                // With a reference address set, the base validation is used, so isValid then
                // requires a non-blank value equal to compareEmail.
                super.validate(input)
            }
    }
}
