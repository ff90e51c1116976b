/*
 * Loads the current versions of the terms-and-conditions and data-privacy consent texts from
 * ConsentTextRepository as soon as the view model is created. Both lookups run one after the other
 * in a single coroutine on the given scope, and the map is published only after both have
 * returned.
 */
package com.ibm.health.engine.consents.termsConsent

import com.elvitro.reactivestate.BaseReactiveState
import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.common.consentmanagement.ConsentType
import com.ibm.health.contract.ConsentTextRepository
import com.ibm.health.contract.ConsentTypeContent
import com.ibm.health.contract.contractDeps
import kotlinx.coroutines.CoroutineScope

internal class TermsConsentViewModel(
    scope: CoroutineScope,
    textRepository: ConsentTextRepository = contractDeps.textRepository
) : BaseReactiveState<BaseEvents>(scope) {

    /**
     * Stays empty until the init coroutine finishes, so any reader before then sees no versions;
     * only this class can replace it.
     */
    var consentVersions: Map<ConsentType, String> = emptyMap()
        private set

    init {
        launch {
            val termsAndConditionsVersion =
                textRepository.getConsentVersion(ConsentTypeContent.TERMS_AND_CONDITIONS)
            val dataPrivacyVersion =
                textRepository.getConsentVersion(ConsentTypeContent.DATA_PRIVACY)
            consentVersions = mapOf(
                ConsentTypeContent.TERMS_AND_CONDITIONS to termsAndConditionsVersion,
                ConsentTypeContent.DATA_PRIVACY to dataPrivacyVersion
            )
        }
    }
}
