/*
 * Navigation target for the medication reminder bottom sheet, carrying the timings and whether the
 * reminder is active, both defaulted.
 */
package com.ibm.health.ega.ui.medication.reminder

import com.ibm.health.common.navigation.android.FragmentNav
import com.ibm.health.ega.ui.medication.reminder.usecase.model.MedicationTimings
import kotlinx.parcelize.Parcelize

@Parcelize
internal class MedicationReminderBottomSheetNav(val timings: MedicationTimings = MedicationTimings(), val reminderActive: Boolean = false) : FragmentNav(MedicationReminderBottomSheet::class)
