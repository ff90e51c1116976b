/*
 * Maps each medication daytime to the string and drawable resources that label and picture it.
 */
package com.ibm.health.ega.ui.common.util

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ibm.ega.android.communication.models.items.MedicationDaytime
import com.ibm.health.ega.ui.R

/**
 * This when has no else branch, so adding a MedicationDaytime value breaks compilation until it is
 * mapped here and below.
 */
@StringRes
fun MedicationDaytime.getTitleResId() =
    when (this) {
        MedicationDaytime.MORNING -> R.string.ega_medication_plan_morning_label
        MedicationDaytime.NOON -> R.string.ega_medication_plan_noon_label
        MedicationDaytime.EVENING -> R.string.ega_medication_plan_evening_label
        MedicationDaytime.NIGHT -> R.string.ega_medication_plan_night_label
        MedicationDaytime.MISC -> R.string.ega_medication_plan_other_usage_label
    }

@DrawableRes
fun MedicationDaytime.getIconResId() =
    when (this) {
        MedicationDaytime.MORNING -> R.drawable.ega_ic_daytimeswitcher_mornings
        MedicationDaytime.NOON -> R.drawable.ega_ic_daytimeswitcher_noons
        MedicationDaytime.EVENING -> R.drawable.ega_ic_daytimeswitcher_evenings
        MedicationDaytime.NIGHT -> R.drawable.ega_ic_daytimeswitcher_nights
        // MISC takes its icon from the common UI library's resources, not from this module's R.
        MedicationDaytime.MISC -> com.ibm.ibmhealth_ui_common.R.drawable.hui_ic_daytimeswitcher_other
    }
