/*
 * Loads the usage agreement consent text once, when the view model is created, and publishes it
 * through a state flow that UI code can observe.
 */
package com.ibm.health.engine.consents.usageAgreementConsent

import com.elvitro.reactivestate.BaseReactiveState
import com.elvitro.reactivestate.ErrorEvents
import com.ibm.health.contract.ConsentTextRepository
import com.ibm.health.contract.ConsentTypeContent
import com.ibm.health.contract.HtmlContentTransformation
import com.ibm.health.contract.contractDeps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class UsageAgreementConsentViewModel(
    scope: CoroutineScope,
    private val textRepository: ConsentTextRepository =
        contractDeps.textRepository,
) : BaseReactiveState<ErrorEvents>(scope) {
    /**
     * Stays null until the repository call in init completes, so observers must handle the
     * not-yet-loaded case.
     */
    val consentContent = MutableStateFlow<HtmlContentTransformation?>(null)

    init {
        launch {
            consentContent.value =
                textRepository.getConsent(ConsentTypeContent.USAGE_AGREEMENT)
        }
    }
}
