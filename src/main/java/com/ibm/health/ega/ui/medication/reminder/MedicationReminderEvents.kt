package com.ibm.health.ega.ui.medication.reminder

import androidx.compose.runtime.Stable
import com.ibm.health.common.android.utils.BaseEvents

/**
 * Callbacks from the reminder screen to the UI that hosts it.
 */
@Stable
interface MedicationReminderEvents : BaseEvents {

    /** Notify the calling UI that this screen is about to finish.
     *  Be ready to perform some work after this events was fired
     */
    fun notifyClosing()
}
