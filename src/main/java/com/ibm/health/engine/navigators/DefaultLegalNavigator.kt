/*
 * Opens legal and consent screens for the contract's LegalNavigator. Web pages, licenses and the
 * medication plan agreement start as activities through the ActivityNavigator. History, SNOMED and
 * security screens are pushed onto the Navigator stack. Access of information and data export are
 * handed to modules taken from contractDeps, which receive the navigator.
 */
package com.ibm.health.engine.navigators

import com.ibm.health.common.navigation.android.ActivityNavigator
import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.contract.LegalModule
import com.ibm.health.contract.components.ConsentEntry
import com.ibm.health.contract.components.ContractConsentType
import com.ibm.health.contract.contractDeps
import com.ibm.health.contract.navigation.LegalNavigator
import com.ibm.health.engine.R
import com.ibm.health.engine.consents.history.ConsentHistoryListFragmentNav
import com.ibm.health.engine.consents.history.details.ConsentHistoryDetailFragmentNav
import com.ibm.health.engine.consents.history.details.agreement.AgreementMedicationPlanActivityNav
import com.ibm.health.engine.licenses.OpenSourceActivityNav
import com.ibm.health.engine.settings.LegalInformationWebViewActivityNav
import com.ibm.health.engine.settings.security.SecurityInformationFragmentNav
import com.ibm.health.engine.settings.snomed.SnomedInformationFragmentNav
import com.ibm.health.engine.util.orHealthConnectText

internal open class DefaultLegalNavigator(
  legalModule: LegalModule,
  private val navigator: Navigator,
  private val activityNavigator: ActivityNavigator
) : LegalNavigator
{
  // The three links are read from the LegalModule once, at construction, and every call reuses
  // them instead of asking the module again.
  private val dataPrivacyLink = legalModule.dataPrivacyLink()
  private val termsAndConditionsLink = legalModule.termsAndConditionsLink()
  private val providerInformationLink = legalModule.vendorInformationLink()

  override fun openTermsAndConditions() {
    activityNavigator.startActivity(
      LegalInformationWebViewActivityNav(
        R.string.engine_settings_info_termsandconditions_label,
        termsAndConditionsLink
      )
    )
  }

  override fun openDataPrivacy() {
    activityNavigator.startActivity(
      LegalInformationWebViewActivityNav(
        R.string.engine_settings_dataprivacy_label,
        dataPrivacyLink
      )
    )
  }

  override fun openProviderInformation() {
    activityNavigator.startActivity(
      LegalInformationWebViewActivityNav(
        orHealthConnectText(R.string.engine_settings_info_provider_label,
          R.string.engine_settings_info_provider_label_2021),
        providerInformationLink
      )
    )
  }

  override fun openConsentHistory() {
    navigator.push(ConsentHistoryListFragmentNav())
  }

  override fun openConsentHistoryDetails(entry: ConsentEntry)
  {
    // Medication plan agreements open in their own activity. Every other consent type is pushed as
    // a detail fragment.
    when (entry.contractConsentType) {
      ContractConsentType.MEDICATION_PLAN -> {
        activityNavigator.startActivity(AgreementMedicationPlanActivityNav(entry))
      }
      else -> {
        navigator.push(ConsentHistoryDetailFragmentNav(entry))
      }
    }
  }

  override fun openOpenSourceLicenses() {
    activityNavigator.startActivity(OpenSourceActivityNav())
  }

  override fun openSnomedInformation() {
    navigator.push(SnomedInformationFragmentNav())
  }

  override fun openAccessOfInformation() {
    // This module may be null, and then the call does nothing. The data export module below is
    // used without such a check.
    contractDeps.accessOfInformationModule
      ?.openAccessOfInformation(navigator)
  }

  override fun openSecurityInformation() {
    navigator.push(SecurityInformationFragmentNav())
  }

  override fun openDataExport() {
    contractDeps.dataExportModule.openDataExport(navigator)
  }
}
