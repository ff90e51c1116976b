/*
 * Turns a medication reminder into a JSON string holding its minutes before intake and its daytime
 * name, and rebuilds one from such a string without throwing.
 */
package com.ibm.ega.notification.model.item.contained

import com.ibm.ega.android.communication.models.items.MedicationDaytime
import com.ibm.health.common.logging.Lumber
import org.json.JSONObject

class ContainedMedicationReminder(
    val daytime: MedicationDaytime,
    val minutesBeforeIntake: Int = 0
) : Contained {

    override fun toJson(): String {
        return JSONObject().apply {
            put(MINUTES_BEFORE_INTAKE, minutesBeforeIntake)
            // The enum name is stored so that fromJson can turn it back into a MedicationDaytime
            // with valueOf.
            put(DAYTIME, daytime.name)
        }.toString()
    }

    companion object {
        // json keys
        private const val MINUTES_BEFORE_INTAKE = "com.ibm.ega.notification.dx.minutes_before_intake"

        private const val DAYTIME = "com.ibm.ega.notification.dx.daytime"

        fun fromJson(jsonString: String): ContainedMedicationReminder {
            var daytime = MedicationDaytime.MISC
            var minutesBeforeIntake = 0
            // Reading stops at the first failure. If the minutes parse but the daytime name is
            // unknown, the minutes are kept with MISC, so 15 and an unknown name give (MISC, 15).
            // A missing minutes key leaves both defaults, even when a valid daytime is present.
            try {
                minutesBeforeIntake =
                    JSONObject(jsonString).getInt(MINUTES_BEFORE_INTAKE)
                daytime =
                    MedicationDaytime.valueOf(
                        JSONObject(jsonString)
                            .getString(DAYTIME)
                    )
            } catch (e: Exception) {
                // Bad input is only logged, so callers always get a reminder back.
                Lumber.w(null, "Failed to create a contained item from\n$jsonString \n${e.message}")
            }
            return ContainedMedicationReminder(daytime, minutesBeforeIntake)
        }
    }
}
