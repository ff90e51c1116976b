/*
 * Covers three parts of the medication screens: the plan detail title, the match of a dosage's
 * repeat to an intake interval label, and the intake days option restored from a stored period.
 * The plan helper fixes every field except the patient, so only the patient decides the title.
 */
package com.ibm.health.ega.ui.medication

import com.ibm.ega.android.communication.models.items.Dosage
import com.ibm.ega.android.communication.models.items.HumanName
import com.ibm.ega.android.communication.models.items.Patient
import com.ibm.ega.android.communication.models.items.Period
import com.ibm.ega.android.communication.models.items.PeriodUnit
import com.ibm.ega.android.communication.models.items.Repeat
import com.ibm.ega.android.communication.models.items.Timing
import com.ibm.ega.medicationplanxml.models.item.MedicationPlan
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.medication.extension.edit.ExtensionsEditViewModel
import com.ibm.health.ega.ui.medication.extension.edit.MedicationExtensionEditBottomSheet.IntakeDaysOptions
import com.ibm.health.ega.ui.medication.extension.model.firstRepeat
import com.ibm.health.ega.ui.medication.extension.model.getDisplayStringRes
import com.ibm.health.ega.ui.medication.plan.details.MedicationPlanDetailMapper
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MedicationPlanAndIntakeTest {

    private fun plan(patient: Patient?) = MedicationPlan(
        author = null, date = ZonedDateTime.parse("2024-03-01T10:00:00+01:00"), status = "final", patient = patient,
        title = "Medikationsplan", identifier = null, language = null, section = emptyList(), version = null,
        patchNumber = null, period = null, pageCount = null, barcodes = emptyList()
    )

    @Test
    fun aPlanIsTitledForItsPatientElseByItsOwnTitle() {
        val mapper = MedicationPlanDetailMapper()
        val forPatient = Patient(id = "p", name = listOf(HumanName(text = "Erika Mustermann")))

        // With a named patient, the title is the given prefix, a space and the name text.
        assertEquals("Plan for Erika Mustermann", mapper.mapToMedicationPlanDetails(plan(forPatient), "Plan for").title)
        // A patient with no name falls back to the plan's own title.
        assertEquals("Medikationsplan", mapper.mapToMedicationPlanDetails(plan(Patient(id = "p")), "Plan for").title)
    }

    @Test
    fun theIntakeIntervalIsTheFirstDosageRepeatMatchedToAPredefinedInterval() {
        // The first dosage has no timing, so firstRepeat has to skip it and take the second
        // dosage's repeat of every 2 days.
        val dosages = listOf(Dosage(text = "1-0-1"), Dosage(timing = Timing(Repeat(period = 2.0, periodUnit = PeriodUnit.DAY))))

        assertEquals(R.string.ega_medication_add_active_medication_intake_every_two_days, dosages.firstRepeat()?.getDisplayStringRes())
        // An empty repeat, with no period at all, maps to the when-needed label.
        assertEquals(R.string.ega_medication_add_active_medication_intake_interval_when_needed, Repeat().getDisplayStringRes())
        // A 3-day period matches no predefined interval, so no label is returned.
        assertNull(Repeat(period = 3.0, periodUnit = PeriodUnit.DAY).getDisplayStringRes())
    }

    @Test
    fun aStoredSevenDayPeriodReopensWithTheSevenDayIntakeOption() {
        val start = ZonedDateTime.parse("2024-03-01T10:00:00+01:00")
        // The stored period runs from start to exactly 7 days later.
        val viewModel = ExtensionsEditViewModel(CoroutineScope(Dispatchers.Unconfined), null, Period(start, start.plusDays(7)), emptyList())

        // A 7-day span must come back as the Days option holding 7; any other option makes the
        // safe cast give null, which fails the check.
        assertEquals(7L, (viewModel.intakeDays.value as? IntakeDaysOptions.Days)?.days)
    }
}
