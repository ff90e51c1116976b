package com.ibm.health.ega.ui.medication.detail

import com.ibm.health.common.logging.Lumber

import timber.log.Timber

// Logs a failed medication item deletion at error priority while Lumber logging is enabled.
internal class DeleteMedicationItemErrorLogger(private val lumber: Lumber.Companion) : (Throwable) -> Unit
{
    override fun invoke(p1: Throwable)
    {
        // When Lumber is disabled, Timber is never called, so nothing reaches any planted tree.
        if (lumber.enabled) {
            // A null message logs only the throwable and its stack trace.
            Timber.e(p1, null)
        }
    }

}
