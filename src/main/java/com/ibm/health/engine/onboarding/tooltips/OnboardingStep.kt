/*
 * Pairs a dialog card with an isCircle flag for one step.
 */
package com.ibm.health.engine.onboarding.tooltips

internal data class OnboardingStep(
    val dialogCard: OnboardingDialogCard,
    val isCircle: Boolean
)
