package com.ibm.health.engine

import com.elvitro.reactivestate.ErrorEvents

/**
 * Extends ErrorEvents, so implementers receive error events alongside these triggers.
 */
interface MainEvents : ErrorEvents {
    /**
     * Triggered when onboarding tooltips should be shown.
     */
    fun showOnboardingToolTips()

    /**
     * Triggered when a dark mode promotion should be shown.
     */
    fun showDarkModePromotion()
}
