package com.ibm.ega.notification.usecase

import com.ibm.ega.android.communication.models.items.Dosage
import com.ibm.ega.android.communication.models.items.MedicationDaytime
import com.ibm.ega.android.communication.models.items.MedicationStatement
import com.ibm.ega.android.communication.models.items.Period
import com.ibm.ega.android.communication.models.items.PeriodUnit
import com.ibm.ega.android.communication.models.items.Reference
import com.ibm.ega.android.communication.models.items.Repeat
import com.ibm.ega.android.communication.models.items.Timing
import com.ibm.ega.notification.model.item.EgaMedicationTimings
import java.lang.reflect.Proxy
import java.time.LocalTime
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MedicationReminderNotificationUseCaseTest {
    @Suppress("UNCHECKED_CAST")
    private fun <T> unused(type: Class<*>) = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> error("unused") } as T

    private val useCase = MedicationReminderNotificationUseCase(
        unused(com.ibm.ega.android.common.Interactor::class.java), unused(com.ibm.ega.android.common.Interactor::class.java),
        unused(com.ibm.ega.notification.EgaNotificationService::class.java)
    )
    private val timings = object : EgaMedicationTimings {
        override fun getTime(medicationDaytime: MedicationDaytime): LocalTime = LocalTime.NOON
    }

    private fun startedLastWeek(period: Double) = listOf(
        MedicationStatement(
            "MedicationStatement", "s1", Reference("#m1"),
            dosage = listOf(Dosage(Timing(Repeat(period = period, periodUnit = PeriodUnit.DAY)))),
            effectivePeriod = Period(ZonedDateTime.now().minusWeeks(1), null)
        )
    )

    /** A period under one day (0 from the interval picker, half a day in a plan) no longer hangs the reminder update. */
    @Test(timeout = 20_000)
    fun aPeriodUnderOneDayEndsTheSearchForTheNextReminder() {
        assertEquals(emptyList<Any>(), useCase.toSelfAddedNotification(startedLastWeek(0.0), timings, false, false))
        val next = useCase.toMedicationPlanNotification(startedLastWeek(0.5), timings, false).single().date
        assertTrue(next.isAfter(ZonedDateTime.now()) && next.isBefore(ZonedDateTime.now().plusDays(1)))
    }
}
