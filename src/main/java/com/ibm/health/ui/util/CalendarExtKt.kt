package com.ibm.health.ui.util

import android.content.Intent
import android.provider.CalendarContract
import com.ibm.health.common.logging.Lumber
import java.text.ParseException

/**
 * Build an Intent to create a new calendar event, depending on the parameters provided or return null in case of
 * error.
 *
 * @param title the title of the event
 * @param description the description of the event
 * @param location the location of the event
 * @param startTime a timestamp of the beginning datetime
 * @param endTime a timestamp of the end datetime
 * @param notifyTime a timestamp of when the reminder should be forwarded to the user
 * @param isAllDayEvent true if the event is an all day event, false otherwise
 *
 * @return an Intent object to start the activity or null for any error
 */
fun buildCalendarIntent(title: String?,
    description: String?,
    location: String?,
    startTime: Long,
    endTime: Long,
    notifyTime: Long,
    isAllDayEvent: Boolean): Intent? {
    // Returns an edit intent prefilled with the event fields. Nothing is written until the user
    // saves in the calendar app.
    return try {
        Intent(Intent.ACTION_EDIT).apply {
            // The MIME type of a single calendar event, so a calendar app handles the intent.
            type = "vnd.android.cursor.item/event"
            putExtra(CalendarContract.Events.TITLE, title)
            putExtra(CalendarContract.Events.DESCRIPTION, description)
            putExtra(CalendarContract.Events.EVENT_LOCATION, location)
            // Boolean extra; the begin and end times below are epoch milliseconds.
            putExtra(CalendarContract.Events.ALL_DAY, isAllDayEvent)
            putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime)
            putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
            // A plain string key, not a CalendarContract constant, so it is only read by a
            // receiver that looks for this name.
            putExtra("notifyTime", notifyTime)
        }

    } catch (e: ParseException) {
        Lumber.e(e) { "Error while parsing data to create calendar intent." }
        null
    }
}
