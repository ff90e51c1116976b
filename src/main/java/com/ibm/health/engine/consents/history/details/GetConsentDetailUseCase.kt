package com.ibm.health.engine.consents.history.details

import com.ibm.health.contract.LegalModule
import com.ibm.health.contract.components.ConsentEntry
import com.ibm.health.ui.util.convertTwineTagsToHtml

class GetConsentDetailUseCase(
    private val legalModule: LegalModule
) {

    fun execute(entry: ConsentEntry): String {
        // A null text becomes an empty string, so the conversion still runs.
        var consentDetail = entry.text.orEmpty()

        // A data privacy link takes precedence, so such an entry is converted even when
        // shouldSkipTwine is true.
        when {
            // Consents with a data privacy link
            entry.consentHasDataPrivacyLink -> {
                val dataPrivacyPolicyString = legalModule.dataPrivacyLink()
                consentDetail = consentDetail.convertTwineTagsToHtml(dataPrivacyPolicyString)
            }
            // It can be an App consent or a module consent
            !entry.shouldSkipTwine -> {
                consentDetail = consentDetail.convertTwineTagsToHtml()
            }
            // Consents with shouldSkipTwine == true
            else -> {
                // The text is kept as it is.
            }
        }

        return consentDetail
    }
}
