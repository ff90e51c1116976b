/*
 * Maps notification kinds to DTO names, integer codes and delete query parameters. Numbers and
 * strings that match no kind resolve to UNKNOWN instead of throwing.
 */
package com.ibm.ega.notification.model.item

import java.io.Serializable

enum class NotificationType(val dtoName: String) : Serializable {
    VACCINATION("ContainedImmunizationStatusDTO"),
    CHECKUP("ContainedCheckupStatusDTO"),
    DATA_EXCHANGE("ContainedDataExchangeDTO"),
    MEDICATION_REMINDER("ContainedMedicationReminderDTO"),
    MEDICATION_PRE_REMINDER("ContainedMedicationReminderDTO"),
    UNKNOWN("");

    /**
     * Only VACCINATION and CHECKUP have a named delete query value, and every other kind yields an
     * empty string.
     */
    fun toDeleteQueryParameter() = when (this) {
        VACCINATION -> "IMMUNIZATION_STATUS"
        CHECKUP -> "CHECKUP_STATUS"
        else -> ""
    }

    companion object {
        fun fromValue(value: Int): NotificationType {
            return when(value) {
                1 -> VACCINATION
                2 -> CHECKUP
                3 -> DATA_EXCHANGE
                4 -> MEDICATION_REMINDER
                5 -> MEDICATION_PRE_REMINDER
                else -> UNKNOWN
            }
        }

        // Matches the dto name first, then the enum name, both ignoring case
        fun fromValue(value: String): NotificationType {
            // Both reminder kinds share one dto name, so that name always resolves to
            // MEDICATION_REMINDER, the one declared first.
            return values().firstOrNull { it.dtoName.equals(value, true) }
                ?: values().firstOrNull { it.name.equals(value, true) }
                ?: UNKNOWN
        }
    }
}
