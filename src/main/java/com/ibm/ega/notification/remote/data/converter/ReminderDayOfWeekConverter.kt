/*
 * Maps weekday strings to java.time.DayOfWeek by exact constant name, and back.
 */
package com.ibm.ega.notification.remote.data.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import java.time.DayOfWeek
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ReminderDayOfWeekConverter @Inject constructor() :
    ModelConverter<String, DayOfWeek> {
    /**
     * valueOf is case-sensitive: "MONDAY" works, while "Monday" throws IllegalArgumentException.
     */
    override fun to(objFrom: String) = DayOfWeek.valueOf(objFrom)
    override fun from(objOf: DayOfWeek) = objOf.name
}
