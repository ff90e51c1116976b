/*
 * Decides whether the representative terms consent screen must be shown, and records the current
 * terms version afterwards. This only happens when the welcome screen toggle is on. The locally
 * stored version is compared with the constant below, and the repository is asked whether the
 * consent was accepted at all. If either check fails, the flow suspends on the navigator and then
 * saves the constant version.
 */
package com.ibm.health.engine.login.consent

import com.ibm.health.contract.ConsentAcceptanceRepository
import com.ibm.health.contract.ConsentTypeContent
import com.ibm.health.contract.HealthEngineConfig
import com.ibm.health.contract.navigation.RepresentativeAgreementScreenFlow

open class DefaultRepresentativeAgreementScreenFlow
(
  val navigator: RepresentativeAgreementNavigator,
  private val consentRepo: ConsentAcceptanceRepository,
  private val toggles: HealthEngineConfig.Toggles
) : RepresentativeAgreementScreenFlow
{

  companion object {
    /**
     * Any stored version not equal to this string makes the consent screen open again.
     */
    const val REPRESENTATIVE_TERMS_VERSION = "1.0"
  }

  override suspend fun openRepresentativeAgreements()
  {
    if (toggles.showRepresentativeWelcomeScreen) {
      val localTermsVersion =
          consentRepo.getLocalVersion(ConsentTypeContent.REPRESENTATIVE_TERMS)

      val acceptedCurrentVersion = localTermsVersion == REPRESENTATIVE_TERMS_VERSION

      val acceptedAnyVersion =
        consentRepo.isConsentAccepted(ConsentTypeContent.REPRESENTATIVE_TERMS)

      // The screen opens when either no accepted version is stored or the stored version
      // differs; a missing local version counts as not accepted.
      if (!acceptedAnyVersion || !acceptedCurrentVersion) {
        navigator.openRepresentativeTermsConsent()

        // This runs only after the suspending navigator call returns. The navigator returns no
        // result, so the version is saved whatever happened on the screen.
        consentRepo.saveLocalConsentVersion(
            ConsentTypeContent.REPRESENTATIVE_TERMS,
            REPRESENTATIVE_TERMS_VERSION
        )
      }
    }
  }
}
