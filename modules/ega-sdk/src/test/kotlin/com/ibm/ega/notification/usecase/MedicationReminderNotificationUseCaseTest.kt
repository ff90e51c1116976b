/*
 * Checks how medication statements become reminder entries. The local use case turns a dosage's
 * repeat period into the next reminder date, and stored checkup and immunization statuses are
 * round-tripped through JSON. The remote schedule mapping is called reflectively to read the
 * minutes offset it puts on each schedule. None of these paths may touch the use cases'
 * collaborators, so the tests build them from throwing proxies or without a constructor.
 */
package com.ibm.ega.notification.usecase

import com.ibm.ega.android.communication.models.items.ActivityDefinitionCode
import com.ibm.ega.android.communication.models.items.CodeableConceptItem
import com.ibm.ega.android.communication.models.items.Coding
import com.ibm.ega.android.communication.models.items.Dosage
import com.ibm.ega.android.communication.models.items.MedicationDaytime
import com.ibm.ega.android.communication.models.items.MedicationStatement
import com.ibm.ega.android.communication.models.items.Period
import com.ibm.ega.android.communication.models.items.PeriodUnit
import com.ibm.ega.android.communication.models.items.Reference
import com.ibm.ega.android.communication.models.items.Repeat
import com.ibm.ega.android.communication.models.items.Timing
import com.ibm.ega.notification.model.item.EgaMedicationTimings
import com.ibm.ega.notification.model.item.contained.ContainedCheckupStatus
import com.ibm.ega.notification.model.item.contained.ContainedImmunizationStatus
import com.ibm.ega.notification.remote.model.item.SchedulingSchema
import com.ibm.ega.notification.remote.usecase.RemoteNotificationScheduleUseCase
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
    /**
     * Every daytime maps to noon, so reminder times do not depend on the dosage's daytimes.
     */
    private val timings = object : EgaMedicationTimings {
        override fun getTime(medicationDaytime: MedicationDaytime): LocalTime = LocalTime.NOON
    }

    /**
     * Builds one statement that repeats every period days with no end and started a week ago, so
     * its first intake lies in the past.
     */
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
        // A period of 0 yields no self-added notification at all, and the test's timeout turns an
        // endless search into a failure.
        assertEquals(emptyList<Any>(), useCase.toSelfAddedNotification(startedLastWeek(0.0), timings, false, false))
        // Half a day gives exactly one plan notification, whose date must fall within the next 24
        // hours.
        val next = useCase.toMedicationPlanNotification(startedLastWeek(0.5), timings, false).single().date
        assertTrue(next.isAfter(ZonedDateTime.now()) && next.isBefore(ZonedDateTime.now().plusDays(1)))
    }

    /** A checkup or immunization notification keeps its code through the JSON it is stored as. */
    @Test
    fun aStatusCodeSurvivesItsStoredJson() {
        val code = ActivityDefinitionCode(CodeableConceptItem(listOf(Coding("system", "U1", display = "Check-up U1")), "U1"))

        // The checkup status carries the code as activityDefinitionCode and the immunization
        // status as vaccineCode, and both must equal the original after toJson and fromJson.
        assertEquals(code, ContainedCheckupStatus.fromJson(ContainedCheckupStatus(null, code, null).toJson()).activityDefinitionCode)
        assertEquals(code, ContainedImmunizationStatus.fromJson(ContainedImmunizationStatus(null, code, null).toJson()).vaccineCode)
    }

    /** The remote schedule carries a dosage's minutes before intake only with individual reminders enabled, as the local one does. */
    @Test
    @Suppress("UNCHECKED_CAST")
    fun theRemoteScheduleOffsetFollowsTheIndividualRemindersFlag() {
        // the mapping reads none of the use case's collaborators, so it is made without them
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        // allocateInstance skips every constructor, so all fields of this instance stay null or
        // zero.
        val remote = unsafe.allocateInstance(RemoteNotificationScheduleUseCase::class.java)
        // The method is looked up by its JVM signature, a List and a primitive boolean, and made
        // accessible so it can be invoked from outside the class.
        val toSelfAdded = RemoteNotificationScheduleUseCase::class.java
            .getDeclaredMethod("toSelfAddedNotification", List::class.java, Boolean::class.javaPrimitiveType).apply { isAccessible = true }
        // count = 15 is the value the assertions below expect back as offSetMinutes when
        // individual reminders are on.
        val statements = listOf(
            MedicationStatement(
                "MedicationStatement", "s1", Reference("#m1"),
                dosage = listOf(Dosage(Timing(Repeat(period = 1.0, periodUnit = PeriodUnit.DAY, count = 15))))
            )
        )
        fun offsets(enabled: Boolean) = (toSelfAdded.invoke(remote, statements, enabled) as List<SchedulingSchema>).map { it.offSetMinutes }

        assertEquals(listOf(15), offsets(true))
        // With the flag off, the offset is 0 rather than the dosage's 15.
        assertEquals(listOf(0), offsets(false))
    }
}
