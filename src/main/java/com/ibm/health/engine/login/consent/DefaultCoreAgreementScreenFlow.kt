/*
 * Decides, for each consent type, whether the locally stored accepted version is still current,
 * and if not opens the matching agreement screen through the navigator. Each method reads the
 * local version from the acceptance repository and asks the text repository whether it is up to
 * date. A missing local version counts as out of date. The terms/privacy and usage methods store
 * new versions after their screen returns, while the core agreement method stores none itself.
 */
package com.ibm.health.engine.login.consent

import com.ibm.health.contract.ConsentAcceptanceRepository
import com.ibm.health.contract.ConsentTextRepository
import com.ibm.health.contract.ConsentTypeContent

open class DefaultCoreAgreementScreenFlow(
    val navigator: CoreAgreementNavigator,
    private val consentRepo: ConsentAcceptanceRepository,
    private val textRepo: ConsentTextRepository,
) : UsualCoreAgreementScreenFlow {

    override suspend fun openCoreDataAgreementIfNecessary() {
        val acceptedCoreDataAgreementVersion =
            consentRepo.getLocalVersion(ConsentTypeContent.CORE_DATA_AGREEMENT)

        // A null local version skips the check and yields false, so a user with no stored
        // acceptance always sees the screen.
        val theCoreDataAgreementIsUpToDate = acceptedCoreDataAgreementVersion?.let {
            textRepo.isConsentVersionUpToDate(
                ConsentTypeContent.CORE_DATA_AGREEMENT, acceptedCoreDataAgreementVersion
            )
        } ?: false

        if (theCoreDataAgreementIsUpToDate) return

        navigator.openCoreDataAgreement()
    }

    override suspend fun openTermsAndDataPrivacyIfNecessary() {
        val termsAcceptanceVersion =
            consentRepo.getLocalVersion(ConsentTypeContent.TERMS_AND_CONDITIONS)
        val theTermsAreUpToDate = termsAcceptanceVersion?.let {
            textRepo.isConsentVersionUpToDate(
                ConsentTypeContent.TERMS_AND_CONDITIONS, termsAcceptanceVersion
            )
        } ?: false

        val personalDataAgreementVersion =
            consentRepo.getLocalVersion(ConsentTypeContent.DATA_PRIVACY)
        val thePersonalDataAgreementIsUpToDate = personalDataAgreementVersion?.let {
            textRepo.isConsentVersionUpToDate(
                ConsentTypeContent.DATA_PRIVACY, personalDataAgreementVersion
            )
        } ?: false

        // Both must be current to return early, so a current terms version with no privacy version
        // still opens the combined screen.
        if (theTermsAreUpToDate && thePersonalDataAgreementIsUpToDate) return

        navigator.openTermsAndDataPrivacy(ConsentAction.NEW, ConsentAction.NEW)

        // Both stored versions come from the text repository rather than from the screen's result,
        // so both count as accepted once the navigator call returns without throwing.
        consentRepo.saveLocalConsentVersion(
            ConsentTypeContent.TERMS_AND_CONDITIONS,
            textRepo.getConsentVersion(ConsentTypeContent.TERMS_AND_CONDITIONS)
        )

        consentRepo.saveLocalConsentVersion(
            ConsentTypeContent.DATA_PRIVACY,
            textRepo.getConsentVersion(ConsentTypeContent.DATA_PRIVACY)
        )
    }

    override suspend fun openUsageAgreementIfNecessary() {
        val localVersion = consentRepo.getLocalVersion(ConsentTypeContent.USAGE_AGREEMENT)
        val theUsageAgreementIsUpToDate = localVersion?.let {
            textRepo.isConsentVersionUpToDate(
                ConsentTypeContent.USAGE_AGREEMENT, localVersion
            )
        } ?: false

        if (theUsageAgreementIsUpToDate) return

        // getValue throws NoSuchElementException if the returned map has no USAGE_AGREEMENT entry,
        // and then nothing is saved.
        val usageWithCurrentVersion =
            navigator.openUsageAgreement().getValue(ConsentTypeContent.USAGE_AGREEMENT)
        consentRepo.saveLocalConsentVersion(
            ConsentTypeContent.USAGE_AGREEMENT, usageWithCurrentVersion
        )
    }
}
