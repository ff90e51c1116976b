/*
 * Shared login state: login state starts LoggedOut, key generation progress at 0.0.
 */
package com.ibm.health.ega.ui.login

import com.elvitro.reactivestate.MutableValueFlow
import kotlinx.coroutines.flow.MutableStateFlow

class EgaLoginFlowState {
    val loginState = MutableStateFlow<EgaLoginState>(EgaLoginState.LoggedOut)
    val keyGenerationProgress = MutableValueFlow(0.0)
}
