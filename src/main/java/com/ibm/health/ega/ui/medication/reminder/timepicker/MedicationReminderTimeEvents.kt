/*
 * Callbacks the time view model raises: whether input is filled, and closing.
 */
package com.ibm.health.ega.ui.medication.reminder.timepicker

import com.ibm.health.common.android.utils.BaseEvents

interface MedicationReminderTimeEvents : BaseEvents {
    fun onFilledMandatoryFields(filledFields: Boolean)
    fun notifyClosing()
}
