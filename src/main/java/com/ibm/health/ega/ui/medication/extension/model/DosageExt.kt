package com.ibm.health.ega.ui.medication.extension.model

import com.ibm.ega.android.communication.models.items.CodeableConceptItem
import com.ibm.ega.android.communication.models.items.Coding
import com.ibm.ega.android.communication.models.items.Dosage
import com.ibm.ega.android.communication.models.items.MedicationDaytime
import com.ibm.ega.android.communication.models.items.PeriodUnit
import com.ibm.ega.android.communication.models.items.QuantityUnit
import com.ibm.ega.android.communication.models.items.Repeat
import com.ibm.ega.android.communication.models.items.Timing
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.medication.reminder.usecase.model.MedicationTimings
import com.ibm.health.ui.config.huiDeps
import java.text.DecimalFormat

/**
 * Keys are string resource ids. The empty Repeat() is the when-needed choice, and it matches any
 * Repeat whose period and unit equal Repeat()'s defaults.
 */
val predefinedRepeatValues: Map<Int, Repeat> = mapOf(
    R.string.ega_medication_add_active_medication_intake_interval_when_needed to Repeat(),
    R.string.ega_medication_add_active_medication_intake_daily to Repeat(period = 1.0, periodUnit = PeriodUnit.DAY),
    R.string.ega_medication_add_active_medication_intake_every_two_days to Repeat(period = 2.0, periodUnit = PeriodUnit.DAY),
    R.string.ega_medication_add_active_medication_intake_weekly to Repeat(period = 1.0, periodUnit = PeriodUnit.WEEK),
    R.string.ega_medication_add_active_medication_intake_every_two_weeks to Repeat(period = 2.0, periodUnit = PeriodUnit.WEEK),
    R.string.ega_medication_add_active_medication_intake_monthly to Repeat(period = 1.0, periodUnit = PeriodUnit.MONTH)
)

/**
 * Maps a string resource id to a reminder value of 15, 30 or 45.
 */
val predefinedReminderTimes = mapOf(
    R.string.ega_active_medication_reminder_15minutes to 15,
    R.string.ega_active_medication_reminder_30minutes to 30,
    R.string.ega_active_medication_reminder_45minutes to 45
)

/**
 * Takes the repeat of the first dosage whose timing has one and skips the others. Returns null for
 * an empty list or when no dosage has a repeat.
 */
fun List<Dosage>.firstRepeat() = mapNotNull { it.timing?.repeat }.firstOrNull()

/**
 * Matches on period and unit only and returns the first resource id in map order. For example,
 * period 2.0 with WEEK gives the every-two-weeks id, while 3.0 with DAY gives null.
 */
fun Repeat.getDisplayStringRes() =
    predefinedRepeatValues.toList().firstOrNull { it.second.period == period && it.second.periodUnit == periodUnit }?.first

/**
 * A predefined label is returned unchanged. Other DAY or WEEK repeats get the period, formatted
 * with up to three decimals, before the custom unit label: 3.0 with DAY gives "3" plus the day
 * label, and 1.5 gives "1.5". Any other unit yields null.
 */
fun Repeat.getDisplayString(): String? =
    getDisplayStringRes()?.let {
        huiDeps.resourceProvider.getString(it)
    } ?: when (periodUnit) {
        PeriodUnit.DAY -> huiDeps.resourceProvider.getString(R.string.ega_active_medication_custom_interval_day)
        PeriodUnit.WEEK -> huiDeps.resourceProvider.getString(R.string.ega_active_medication_custom_interval_week)
        else -> null
    }?.let {
        "${DecimalFormat("0.###").format(period)} $it"
    }

val selectableQuantityUnits = listOf(
    QuantityUnit.MEASURING_SCOOP,
    QuantityUnit.MEASURING_BEAKER,
    QuantityUnit.PIECE,
    QuantityUnit.PKG,
    QuantityUnit.BOTTLE,
    QuantityUnit.BAG,
    QuantityUnit.HUB,
    QuantityUnit.DROP,
    QuantityUnit.TEA_SPOON,
    QuantityUnit.TABLE_SPOON,
    QuantityUnit.E,
    QuantityUnit.CUP,
    QuantityUnit.APPLICATOR_FILL,
    QuantityUnit.EYEBATH,
    QuantityUnit.SACHET,
    QuantityUnit.PIPETTE,
    QuantityUnit.SYRINGE,
    QuantityUnit.SINGLE_DOSE,
    QuantityUnit.GLASS,
    QuantityUnit.LIQUEUR_GLASS,
    QuantityUnit.MEASURING_CAP,
    QuantityUnit.MEASURING_CUP,
    QuantityUnit.MIO_E,
    QuantityUnit.MIO_IE,
    QuantityUnit.PIPETTE_GRADUATION,
    QuantityUnit.PUFF,
    QuantityUnit.IE,
    QuantityUnit.CM,
    QuantityUnit.L,
    QuantityUnit.ML,
    QuantityUnit.G,
    QuantityUnit.KG,
    QuantityUnit.MG
)

/**
 * Uses the first dosage whose daytime equals dayTime and ignores later ones with the same daytime.
 * Returns null when none matches or when that dosage has no dose quantity.
 */
fun List<Dosage>.quantityValueFor(dayTime: MedicationDaytime) = firstOrNull { dayTime == MedicationDaytime.from(it) }?.doseQuantity?.value

/**
 * Appends a dosage for every daytime not yet covered, derived from the first dosage.
 */
fun List<Dosage>.addMissingDaytimes(): List<Dosage> {
    val existingDaytimes = map { MedicationDaytime.from(it) }
    // Each missing daytime copies the first dosage, or an empty Dosage when the list is empty.
    // Timing fields such as repeat carry over; only the timing code is replaced and doseQuantity
    // is cleared.
    val missingDaytimes = MedicationDaytime.values().filterNot { existingDaytimes.contains(it) }.map { missingDaytime ->
        val dosage = firstOrNull() ?: Dosage()
        dosage.copy(timing = (dosage.timing ?: Timing()).copy(code = missingDaytime.asCodableConceptItem()), doseQuantity = null)
    }
    // Existing dosages keep their order, followed by the new ones in MedicationDaytime.values()
    // order. An empty list gets one dosage per daytime value.
    return plus(missingDaytimes)
}

internal fun MedicationDaytime.toDosage() = Dosage(Timing(code = asCodableConceptItem()))

/**
 * code() serves as both the coding's display and its code, and text() becomes the concept text. A
 * daytime outside the four handled ones therefore gets empty strings.
 */
internal fun MedicationDaytime.asCodableConceptItem() = CodeableConceptItem(listOf(Coding(system = "http://hl7.org/fhir/v3/TimingEvent/", display = code(), code = code())), text())

fun MedicationDaytime.code(): String = when (this) {
    MedicationDaytime.MORNING -> "CM"
    MedicationDaytime.NOON -> "CD"
    MedicationDaytime.EVENING -> "CV"
    MedicationDaytime.NIGHT -> "HS"
    else -> ""
}

/**
 * Other daytimes return null, which text() turns into an empty string.
 */
fun MedicationDaytime.textRes() = when (this) {
    MedicationDaytime.MORNING -> R.string.ega_medication_plan_morning_label
    MedicationDaytime.NOON -> R.string.ega_medication_plan_noon_label
    MedicationDaytime.EVENING -> R.string.ega_medication_plan_evening_label
    MedicationDaytime.NIGHT -> R.string.ega_medication_plan_night_label
    else -> null
}

fun MedicationDaytime.text(): String {
    return textRes()?.let {
        huiDeps.resourceProvider.getString(it)
    } ?: ""
}

/**
 * Builds "<label> (<time> <suffix>)" from the time that timings returns for this daytime.
 */
fun MedicationDaytime.textWithTime(timings: MedicationTimings): String {
    val label = text()
    val time = timings.getTime(this)
    return "$label (${time} ${huiDeps.resourceProvider.getString(R.string.ega_time_suffix)})"
}
