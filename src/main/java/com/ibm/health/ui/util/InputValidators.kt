/*
 * Date and time validators pair a strict parser in getValue with a rule in isValid; EmailValidator
 * sorts an address into one of four results by checking parts, then lengths, then two patterns.
 */
package com.ibm.health.ui.util

import com.ibm.health.common.utils.REGEX_EMAIL_ADDRESS
import com.ibm.health.ui.compose.component.input.toLocalDateOrNull
import com.ibm.health.ui.compose.component.input.toLocalTimeOrNull
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.ResolverStyle

/** Reads dates typed as dd.MM.yyyy and accepts those from [minDate] to [maxDate]. */
class DateInputValidation(
    var minDate: LocalDate = Constants.MIN_DATE,
    var maxDate: LocalDate = Constants.MAX_DATE,
) : InputValidation<LocalDate>() {
    /**
     * uuuu rather than yyyy, because STRICT resolving of year-of-era needs an era; STRICT also
     * refuses 31.02.2021 instead of moving it to 28.02.2021.
     */
    val formatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("dd.MM.uuuu").withResolverStyle(ResolverStyle.STRICT)

    override fun getValue(input: String?): LocalDate? = input?.toLocalDateOrNull(formatter)

    /**
     * Both bounds are inclusive and read at call time, so a later change to minDate or maxDate
     * affects the next check.
     */
    override fun isValid(value: LocalDate): Boolean = !value.isBefore(minDate) && !value.isAfter(maxDate)
}

/** Reads times typed as HH:mm; every time of day is valid. */
class TimeInputValidation : InputValidation<LocalTime>() {
    val formatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("HH:mm").withResolverStyle(ResolverStyle.STRICT)

    override fun getValue(input: String?): LocalTime? = input?.toLocalTimeOrNull(formatter)

    override fun isValid(value: LocalTime): Boolean = true
}

/** Checks e-mail addresses: at most 64 characters before the `@`, at most 255 after it. */
object EmailValidator {
    private const val MAX_LOCAL_PART_LENGTH = 64
    private const val MAX_DOMAIN_LENGTH = 255
    private val addressRegex = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s.]{2,}$")

    sealed class Result {
        object Valid : Result()
        object Invalid : Result()
        object ToShort : Result()
        object ToLong : Result()
    }

    fun validateEmail(email: String): Result {
        val localPart = email.substringBefore('@', "")
        val domain = email.substringAfter('@', "")
        return when {
            // Without '@', both parts fall back to empty and the result is Invalid; with '@' but
            // one side empty, as in "a@", it is ToShort.
            localPart.isEmpty() || domain.isEmpty() -> if (email.contains('@')) Result.ToShort else Result.Invalid
            localPart.length > MAX_LOCAL_PART_LENGTH || domain.length > MAX_DOMAIN_LENGTH -> Result.ToLong
            !REGEX_EMAIL_ADDRESS.matches(email) || !addressRegex.matches(email) -> Result.Invalid
            else -> Result.Valid
        }
    }
}
