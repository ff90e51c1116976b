package com.ibm.health.ui.util

import java.time.LocalDate

object Constants {
    /**
     * Accepts both comma and period so either decimal separator can be typed.
     */
    const val DECIMAL_NUMBER_MASK_UNIVERSAL = "0123456789,."
    /** Minimum date value */
    val MIN_DATE: LocalDate = LocalDate.of(1903, 1, 1)
    /** Maximum date value */
    val MAX_DATE: LocalDate = LocalDate.of(LocalDate.now().year + 20, 12, 31)
    /** @property CLICK_THROTTLE_MS: To define Debounce QuickClick in ms. */
    const val CLICK_THROTTLE_MS = 250L

}
