/*
 * Decides on the IO dispatcher whether tooltips should show; both the toolTipsEnabled flag and the
 * stored preference must be true.
 */
package com.ibm.health.engine.onboarding.tooltips

import com.elvitro.reactivestate.dispatchers

import kotlinx.coroutines.withContext

class ShouldShowOnboardingToolTipsUseCase(
    private val toolTipsEnabled: Boolean,
    private val onboardingPreferences: OnboardingPreferences
) {
    suspend operator fun invoke(): Boolean =
        withContext(dispatchers.io) {
            toolTipsEnabled && onboardingPreferences.showToolTipsOnStart
        }
}
