/*
 * Holds the daytime and minutes before intake of a medication reminder as unencrypted notification
 * content.
 */
package com.ibm.ega.notification.model.dto

import com.ibm.ega.android.communication.models.items.MedicationDaytime

data class ContainedMedicationReminderDTO(
    val daytime: MedicationDaytime,
    val minutesBeforeIntake: Int
) : ContainedDTO
