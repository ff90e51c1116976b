/*
 * Unit tests fix the expected results of the date and time input validations, of the divider
 * transformation with a format suffix, and of the email validator. Each test passes literal input
 * and compares the whole result value, so a change to accepted formats, bounds or caret mapping
 * fails here first.
 */
package com.ibm.health.ui.util

import androidx.compose.ui.text.AnnotatedString
import com.ibm.health.ui.compose.component.input.DividerVisualTransformation
import com.ibm.health.ui.util.InputValidation.InvalidFormat
import com.ibm.health.ui.util.InputValidation.InvalidInput
import com.ibm.health.ui.util.InputValidation.Valid
import java.time.LocalDate
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Test

class InputValidatorsTest {
    @Test
    fun datesAreReadAsDayMonthYearWithinTheirRange() {
        val validation = DateInputValidation(minDate = LocalDate.of(2000, 1, 1), maxDate = LocalDate.of(2030, 12, 31))

        assertEquals(Valid(LocalDate.of(2024, 2, 29)), validation.validate("29.02.2024"))
        // A well-formed date before minDate is not a format error: it comes back as InvalidInput
        // carrying the parsed date.
        assertEquals(InvalidInput(LocalDate.of(1999, 12, 31)), validation.validate("31.12.1999"))
        // 2023 is no leap year, so a day that does not exist counts as a format error, not a range
        // error.
        assertEquals(InvalidFormat, validation.validate("29.02.2023"))
        assertEquals(InvalidFormat, validation.validate("TT.MM.JJJJ"))
    }

    @Test
    fun timesAreReadAsHoursAndMinutes() {
        val validation = TimeInputValidation()

        assertEquals(Valid(LocalTime.of(9, 30)), validation.validate("09:30"))
        assertEquals(InvalidFormat, validation.validate("24:00"))
        assertEquals(InvalidFormat, validation.validate(null))
    }

    @Test
    fun aTapInTheFormatSuffixPutsTheCaretAfterTheInput() {
        val transformed = DividerVisualTransformation(listOf(1, 3), ".", "dd.MM.yyyy", addInputFormatSuffix = true)
            .filter(AnnotatedString("12"))

        assertEquals("12.MM.yyyy", transformed.text.text)
        // Offset 8 falls in the yyyy suffix of "12.MM.yyyy" and maps back to 2, the end of the
        // typed text, so a tap there puts the caret after the input.
        assertEquals(2, transformed.offsetMapping.transformedToOriginal(8))
    }

    @Test
    fun emailAddressesAreCheckedForFormAndLength() {
        assertEquals(EmailValidator.Result.Valid, EmailValidator.validateEmail("anna.muster@mail.example"))
        assertEquals(EmailValidator.Result.Invalid, EmailValidator.validateEmail("anna.muster"))
        assertEquals(EmailValidator.Result.Invalid, EmailValidator.validateEmail("anna@mail"))
        assertEquals(EmailValidator.Result.ToShort, EmailValidator.validateEmail("@mail.example"))
        assertEquals(EmailValidator.Result.ToLong, EmailValidator.validateEmail("a".repeat(65) + "@mail.example"))
    }
}
