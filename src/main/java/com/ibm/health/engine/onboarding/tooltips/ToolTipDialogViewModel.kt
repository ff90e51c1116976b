/*
 * Walks the tooltip dialog through steps 0 to 3 and exposes the step as an observable flow. Both
 * finishing and cancelling stop the tooltips from showing on start, then send onFinished.
 */
package com.ibm.health.engine.onboarding.tooltips

import com.elvitro.reactivestate.BaseReactiveState
import com.ibm.health.engine.engineDeps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class ToolTipDialogViewModel(
    scope: CoroutineScope,
    private val onboardingPrefs: OnboardingPreferences = engineDeps.onboardingPreferences
) : BaseReactiveState<ToolTipEvents>(scope) {

    val currentStep = MutableStateFlow(0)
    private val finalStep = 3

    fun next() {
        // From 0, three calls reach 3 and the fourth call finishes the dialog.
        if (currentStep.value == finalStep) {
            cancel()
        } else {
            currentStep.value++
        }
    }

    fun cancel() {
        onboardingPrefs.showToolTipsOnStart = false
        eventNotifier.invoke { onFinished() }
    }
}
