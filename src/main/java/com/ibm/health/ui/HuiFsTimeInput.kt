package com.ibm.health.ui

import android.content.Context
import android.util.AttributeSet
import com.ibm.health.ui.compose.component.input.toLocalTimeOrNull
import com.ibm.health.ui.listeners.MaskTextProcessor
import com.ibm.health.ui.listeners.MaskTextWatcher
import com.ibm.health.ui.util.TimeInputValidation
import java.time.LocalTime

/**
 * The HuiFsTimeInput class represents a text input field for entering time values in the format HH:MM.
 * It extends the HuiTextInputLayout class and provides functionalities for validating and formatting
 * the entered time values.
 *
 * This class uses a MaskTextWatcher to apply a mask to the input field, ensuring that the entered
 * time values are formatted correctly. It also provides methods to retrieve and set the time value
 * in the text input field.
 */
class HuiFsTimeInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HuiTextInputLayout<LocalTime>(context, attrs, defStyleAttr) {

    override val inputValidation = TimeInputValidation()


    /**
     * Returns null when the text cannot be parsed with the validation's formatter.
     */
    var data: LocalTime?
        get() = text.toLocalTimeOrNull(inputValidation.formatter)
        set(value) {
            // Null clears the field; a value is written as the field reads it, e.g. 09:30:15 becomes
            // "09:30".
            text = value?.format(inputValidation.formatter) ?: ""
        }

    // Apply mask to enter HH:MM text
    override fun onFinishInflate() {
        super.onFinishInflate()

        disableActionMode()

        // Without an EditText no mask is applied.
        val editText = editText ?: return

        // The mask fills untyped positions, so "9" shows as "9h:mm" in the mask color.
        addTextChangedListener(
            MaskTextWatcher(
                editText,
                MaskTextProcessor(
                    mask = "hh:mm",
                    divider = ':',
                    textColorSpan = textColor,
                    placeHolderColorSpan = maskTextColor
                )
            )
        )
    }

    /**
     * Matches the separator used in the "hh:mm" mask.
     */
    override val placeholderDivider: String
        get() = ":"
}
