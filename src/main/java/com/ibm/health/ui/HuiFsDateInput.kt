/*
 * Provides a masked day-month-year date field whose text is parsed and range-checked by a
 * DateInputValidation. The minimum and maximum dates and the typed date are all exposed as
 * properties backed by that validation and by the field text. The error message for invalid data
 * is built once at construction from the range in effect then. The mask watcher is created after
 * inflation, once the edit text exists, and clear detaches it while the field is reset.
 */
package com.ibm.health.ui

import android.content.Context
import android.util.AttributeSet
import com.ibm.health.ui.compose.component.input.toLocalDateOrNull
import com.ibm.health.ui.listeners.MaskTextProcessor
import com.ibm.health.ui.listeners.MaskTextWatcher
import com.ibm.health.ui.util.DateInputValidation
import com.ibm.health.ui.util.formatted
import com.ibm.health.ui.util.toDayMonthYearDate
import com.ibm.health.ui.util.toZoneDateTime
import java.time.LocalDate
import android.text.TextWatcher

/**
 * Date input masked with [DATE_INPUT_FORMAT] and checked by a [DateInputValidation].
 */
class HuiFsDateInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HuiTextInputLayout<LocalDate>(context, attrs, defStyleAttr) {


    /**
     * Assigned first in init, before any use of the min and max properties below.
     */
    override val inputValidation: DateInputValidation

    // Expose minimum valid Date to the outside but wrap it to use it within [these.inputValidation]
    var minValidDate: LocalDate
        get() = inputValidation.minDate
        set(minDate) {
            inputValidation.minDate = minDate
        }

    // Expose maximum valid Date to the outside but wrap it to use it within [these.inputValidation]
    var maxValidDate: LocalDate
        get() = inputValidation.maxDate
        set(maxDate) {
            inputValidation.maxDate = maxDate
        }

    /**
     * Yields null whenever the text, including the bare mask, does not parse with the validation's
     * formatter.
     */
    var data: LocalDate?
        get() = text.toLocalDateOrNull(inputValidation.formatter)
        set(value) {
            // Text is written only when the date actually changes; null writes an empty string.
            if (value != text.toLocalDateOrNull(inputValidation.formatter))
                text = value?.toDayMonthYearDate() ?: ""
        }

    private lateinit var textWatcher: TextWatcher

    override val placeholderDivider: String get() = "."

    init {
        inputValidation = DateInputValidation()

        context.obtainStyledAttributes(attrs, R.styleable.HuiTextInputLayout).let { a ->
            val currentAttributes = attributes
            val invalidDataTextResId = a.getResourceId(
                R.styleable.HuiTextInputLayout_invalidDataText, -1
            )
            // A missing attribute gives -1, so no message is built and invalidData carries null
            // text.
            val invalidDataText = if (invalidDataTextResId >= 0) {
                // The range is formatted into the message now, so later changes to minValidDate or
                // maxValidDate leave this text unchanged.
                a.resources.getString(
                    invalidDataTextResId,
                    inputValidation.minDate.formatted(),
                    inputValidation.maxDate.formatted()
                )
            } else null
            val invalidDataContentDescription =
                a.getString(R.styleable.HuiTextInputLayout_invalidDataContentDescription)
            attributes = currentAttributes.copy(
                invalidData = AccessibilityText(
                    invalidDataText, invalidDataContentDescription
                )
            )
            a.recycle()
        }
    }

    /**
     * The bare mask counts as empty, e.g. "" and "TT.MM.JJJJ" give false, while "01.MM.JJJJ" gives
     * true.
     */
    fun dateIsNotEmpty() = text.isNotEmpty() && text != DATE_INPUT_FORMAT

    override fun textIsEmpty(): Boolean = !dateIsNotEmpty()

    /**
     * The mask watcher is detached during the reset so it does not reformat the cleared text;
     * calling this before onFinishInflate throws because textWatcher is still unset.
     */
    override fun clear(withFocus: Boolean) {
        editText?.removeTextChangedListener(textWatcher)
        super.clear(withFocus)
        editText?.addTextChangedListener(textWatcher)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        disableActionMode()

        editText?.apply {
            // The separator passed here matches placeholderDivider.
            textWatcher = MaskTextWatcher(
                this,
                MaskTextProcessor(
                    DATE_INPUT_FORMAT,
                    '.',
                    textColor,
                    maskTextColor
                )
            )
            this@HuiFsDateInput.addTextChangedListener(textWatcher)
        }
    }

    companion object {
        const val DATE_INPUT_FORMAT = "TT.MM.JJJJ"
    }
}
