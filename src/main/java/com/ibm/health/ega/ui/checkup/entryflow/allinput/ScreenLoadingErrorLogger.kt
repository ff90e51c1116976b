/*
 * Writes each screen-loading failure to the error log through the injected logger.
 */
package com.ibm.health.ega.ui.checkup.entryflow.allinput

import com.ibm.health.common.logging.Lumber

internal class ScreenLoadingErrorLogger(private val lumber: Lumber.Companion) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        lumber.e(p1)
    }
}
