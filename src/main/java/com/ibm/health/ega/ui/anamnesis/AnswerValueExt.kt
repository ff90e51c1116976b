package com.ibm.health.ega.ui.anamnesis

import android.text.InputType
import com.ibm.ega.android.anamnesis.models.item.AnswerValue
import com.ibm.ega.android.anamnesis.models.item.QuestionInputType
import com.ibm.health.ega.ui.R
import com.ibm.health.ui.config.huiDeps
import com.ibm.health.ui.util.toDayMonthYearDate
import java.time.LocalDate

/**
 * Constants shared by the anamnesis screens.
 */
object AnamnesisConstants {
    /**
     * The date a date picker starts on when no choice was picked before it: none.
     */
    val DEFAULT_SELECTED_DATE: LocalDate? = null
}

/**
 * The text shown for an answer value: the first coding display, else the plain string, else the
 * date, else yes or no.
 */
fun AnswerValue.display(): String? =
    valueCoding?.firstOrNull()?.display
        ?: valueString
        ?: valueDate?.toLocalDate()?.toDayMonthYearDate()
        ?: valueBoolean?.let { huiDeps.resourceProvider.getString(if (it) R.string.ega_yes else R.string.ega_no) }

/**
 * True when the answer value holds no value at all.
 */
fun isEmpty(answerValue: AnswerValue): Boolean =
    answerValue.valueString.isNullOrEmpty() &&
        answerValue.valueCoding.isNullOrEmpty() &&
        answerValue.valueDate == null &&
        answerValue.valueBoolean == null

/**
 * The keyboard input type of a text field for the question's input type.
 */
fun QuestionInputType.toInputType(): Int = when (this) {
    QuestionInputType.NUMBER -> InputType.TYPE_CLASS_NUMBER
    QuestionInputType.PHONE_NUMBER -> InputType.TYPE_CLASS_PHONE
    QuestionInputType.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    QuestionInputType.TEXT, QuestionInputType.UNKNOWN -> InputType.TYPE_CLASS_TEXT
}
