/*
 * Follows a medication reminder from registration to its alarm, the notification shown, its snooze
 * action and its tap, and then through a reboot. The alarm and notification managers are
 * Robolectric shadows, read fresh through getters. Alarms are fired by sending their pending
 * intent and draining the main looper. The tab opened on tap is recorded through a HealthEngine
 * instance answered per method name.
 */
package com.ibm.health.ega.ui.notification

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.ibm.ega.android.communication.models.items.MedicationDaytime
import com.ibm.ega.notification.model.item.NotificationItem
import com.ibm.ega.notification.model.item.NotificationType
import com.ibm.ega.notification.model.item.contained.ContainedMedicationReminder
import com.ibm.ega.notification.service.EgaNotificationBootReceiver
import com.ibm.ega.notification.service.NotificationPreferences
import com.ibm.ega.notification.service.NotificationService
import com.ibm.health.contract.HealthEngine
import com.ibm.health.ega.ui.fake
import com.ibm.health.ega.ui.timeline.filter.TimelineFilter
import com.ibm.health.ega.ui.useTestApplication
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocalReminderTest {

    private val app = useTestApplication()
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * Sends the pending intent of the next scheduled alarm and idles the main looper so that the
     * broadcast is handled.
     */
    private fun fireNextAlarm() {
        alarms.peekNextScheduledAlarm()!!.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aDueReminderIsShownSnoozedAndOpensTheMedicationTab() {
        // Without this permission, posting the notification could not be checked.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // As the notification set-up after the login stores them (DelegateRegistry's delegate).
        NotificationPreferences(app).apply {
            persistActivityClassName(NotificationHandlerActivity::class.java)
            persistReceiverClassName(EgaNotificationReceiver::class.java)
        }
        // Dated a minute ago so that it is already due; its pushId 42 is checked as the alarm's
        // request code after the reboot.
        val reminder = NotificationItem(
            identifier = "r1", date = ZonedDateTime.now().minusMinutes(1), type = NotificationType.MEDICATION_REMINDER,
            contained = ContainedMedicationReminder(MedicationDaytime.MORNING), pushId = 42, isExact = true, isSnoozable = true,
        )
        NotificationService(app).registerNotification(reminder).blockingAwait()

        fireNextAlarm()
        // Exactly one notification must be shown.
        val shown = notifications.allNotifications.single()

        // Its single action must remove the notification and set an alarm more than nine minutes
        // ahead.
        shown.actions.single().actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(notifications.allNotifications.isEmpty())
        assertTrue(alarms.scheduledAlarms.maxOf { it.triggerAtMs } > System.currentTimeMillis() + 9 * 60_000)

        val tabs = mutableListOf<String>()
        // Records the tab name, the second argument, that the handler activity asks to open.
        HealthEngine.instance = fake("showMainTabActivityIn" to { args -> tabs += args[1] as String })
        shown.contentIntent.send()
        // The tap only starts an activity, so that activity is built from the started intent to
        // handle it.
        val opened = shadowOf(app).nextStartedActivity
        Robolectric.buildActivity(NotificationHandlerActivity::class.java, opened).setup()
        assertEquals(listOf(app.getString(TimelineFilter.MEDICATION.titleStringRes)), tabs)

        // After a restart of the phone the stored reminder is set again.
        alarms.scheduledAlarms.forEach { app.getSystemService(AlarmManager::class.java).cancel(it.operation) }
        // The boot receiver is expected to set the stored reminder again once all alarms are
        // cancelled.
        EgaNotificationBootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // Polls for up to 5 seconds, as the alarm may be set after onReceive returns.
        val end = System.currentTimeMillis() + 5_000
        while (alarms.scheduledAlarms.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(10)
        // The alarm set again carries the reminder's pushId as its request code.
        assertEquals(42, shadowOf(alarms.scheduledAlarms.single().operation).requestCode)
    }
}
