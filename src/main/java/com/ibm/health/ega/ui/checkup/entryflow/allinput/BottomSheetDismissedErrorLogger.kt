package com.ibm.health.ega.ui.checkup.entryflow.allinput

import com.ibm.health.common.logging.Lumber

/**
 * Logs errors when bottom sheet dismiss fails.
 */
internal class BottomSheetDismissedErrorLogger(private val lumber: Lumber.Companion) : (Throwable) -> Unit {
    /**
     * This only logs; the error is not rethrown from here.
     */
    override fun invoke(p1: Throwable) {
        lumber.e(p1)
    }
}
