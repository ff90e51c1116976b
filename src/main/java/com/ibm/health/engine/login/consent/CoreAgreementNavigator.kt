/*
 * Declares suspend operations that show consent screens and return the results they report, keyed
 * by consent type; an implementation decides which screens each combination of actions opens.
 */
package com.ibm.health.engine.login.consent

import com.ibm.health.common.consentmanagement.ConsentType

interface CoreAgreementNavigator {
    suspend fun showAgreements(
        dataPrivacy: ConsentAction,
        termsAndConditions: ConsentAction,
        usageAgreement: ConsentAction
    ): Map<ConsentType, String?>

    suspend fun openTermsAndDataPrivacy(
        termsAndConditions: ConsentAction,
        dataPrivacy: ConsentAction
    ): Map<ConsentType, String?>

    suspend fun openCoreDataAgreement()

    suspend fun openUsageAgreement(): Map<ConsentType, String>
}
