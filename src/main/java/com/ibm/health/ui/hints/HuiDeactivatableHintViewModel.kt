/*
 * Holds the checkbox state for one hint's deactivation preference. The stored preference seeds a
 * local flow, checkbox changes update only that flow, and submitCheckBoxState copies the flow's
 * value back to the preference.
 */
package com.ibm.health.ui.hints

import com.elvitro.reactivestate.BaseReactiveState
import com.elvitro.reactivestate.ErrorEvents
import com.ibm.health.ui.config.LocalUserPreferences
import com.ibm.health.ui.config.huiDeps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class HuiDeactivatableHintViewModel(
    scope: CoroutineScope,
    hintId: String,
    localUserPreferences: LocalUserPreferences = huiDeps.localUserPreferences
) : BaseReactiveState<ErrorEvents>(scope) {
    private val _hintDeactivated = localUserPreferences.hintWithIdDeactivated(hintId)
    /**
     * Copies the preference's value once at construction, so later changes to the preference do
     * not reach this flow.
     */
    val hintDeactivated = MutableStateFlow(_hintDeactivated.value)

    fun onCheckBoxChanged(checked: Boolean) {
        hintDeactivated.value = checked
    }

    fun submitCheckBoxState() {
        // Until this runs, toggling the checkbox leaves the stored preference unchanged.
        _hintDeactivated.value = hintDeactivated.value
    }
}
