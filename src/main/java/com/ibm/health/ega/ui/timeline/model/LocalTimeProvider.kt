/*
 * A private function object returning today's date from the system clock on each call.
 */
package com.ibm.health.ega.ui.timeline.model

import java.time.LocalDate

private object LocalTimeProvider : () -> LocalDate {
    override fun invoke(): LocalDate {
        return LocalDate.now()
    }
}
