/*
 * Navigation target that opens UsageAgreementConsentFragment and expects a result mapping
 * ConsentType keys to String values.
 */
package com.ibm.health.engine.consents.usageAgreementConsent

import com.ibm.health.common.consentmanagement.ConsentType
import com.ibm.health.ui.navigation.FragmentNavWithResult
import kotlinx.parcelize.Parcelize

@Parcelize
class UsageAgreementConsentFragmentNav : FragmentNavWithResult<Map<ConsentType, String>>(
    UsageAgreementConsentFragment::class,
)
