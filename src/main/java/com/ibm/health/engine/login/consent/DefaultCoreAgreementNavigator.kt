/*
 * Routes consent actions to the matching consent screens through the navigator and returns what
 * the screens report, keyed by consent type. Each call opens at most one screen, because
 * showAgreements and openTermsAndDataPrivacy each pick a single branch.
 */
package com.ibm.health.engine.login.consent

import com.ibm.health.common.consentmanagement.ConsentType
import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.contract.ConsentTypeContent.CORE_DATA_AGREEMENT
import com.ibm.health.contract.ConsentTypeContent.DATA_PRIVACY
import com.ibm.health.contract.ConsentTypeContent.TERMS_AND_CONDITIONS
import com.ibm.health.engine.consents.common.ConsentFragmentNav
import com.ibm.health.engine.consents.commonConsent.CommonConsentBottomSheetNav
import com.ibm.health.engine.consents.termsConsent.TermsConsentFragmentNav
import com.ibm.health.engine.consents.usageAgreementConsent.UsageAgreementConsentFragmentNav
import com.ibm.health.engine.login.consent.ConsentAction.NEW
import com.ibm.health.engine.login.consent.ConsentAction.NONE
import com.ibm.health.engine.login.consent.ConsentAction.REVOKED
import com.ibm.health.engine.login.consent.ConsentAction.UPDATE
import com.ibm.health.ui.navigation.ScreenFlowNavigatorMixin

open class DefaultCoreAgreementNavigator(
    override val navigator: Navigator
) : CoreAgreementNavigator, ScreenFlowNavigatorMixin {

    // Terms and data privacy take precedence; the usage agreement is only shown when neither is needed.
    override suspend fun showAgreements(
        dataPrivacy: ConsentAction,
        termsAndConditions: ConsentAction,
        usageAgreement: ConsentAction
    ): Map<ConsentType, String?> {
        // Example: with dataPrivacy UPDATE, termsAndConditions NONE and usageAgreement NEW, this
        // branch runs, so the usage agreement is skipped in this call.
        return if (dataPrivacy != NONE || termsAndConditions != NONE) {
            openTermsAndDataPrivacy(termsAndConditions, dataPrivacy)
        } else if (usageAgreement != NONE) openUsageAgreement() else emptyMap()
    }

    override suspend fun openTermsAndDataPrivacy(
        termsAndConditions: ConsentAction,
        dataPrivacy: ConsentAction
    ): Map<ConsentType, String?> = when {
        // NEW or REVOKED on either consent opens the combined terms screen, and its result becomes
        // the whole map, even when the other action is UPDATE.
        NEW_CONSENT_ACTIONS.run {
            contains(termsAndConditions) || contains(dataPrivacy)
        } -> {
            startScreenForResult(TermsConsentFragmentNav())
        }
        // This branch runs only when neither action is NEW or REVOKED. If both are UPDATE, only
        // terms and conditions gets a screen here.
        termsAndConditions == UPDATE -> {
            mapOf(
                TERMS_AND_CONDITIONS to startScreenForResult(
                    ConsentFragmentNav(TERMS_AND_CONDITIONS)
                )
            )
        }
        dataPrivacy == UPDATE -> {
            mapOf(DATA_PRIVACY to startScreenForResult(ConsentFragmentNav(DATA_PRIVACY)))
        }
        else -> emptyMap<ConsentType, String?>()
    }

    override suspend fun openCoreDataAgreement() {
        // The screen's result is discarded, so callers only suspend until the screen finishes.
        startScreenForResult(CommonConsentBottomSheetNav(CORE_DATA_AGREEMENT))
    }

    override suspend fun openUsageAgreement(): Map<ConsentType, String> =
        startScreenForResult(UsageAgreementConsentFragmentNav())

    companion object {
        // REVOKED is grouped with NEW, so a revoked consent goes through the same combined screen
        // as a first-time one.
        private val NEW_CONSENT_ACTIONS = setOf(NEW, REVOKED)
    }
}
