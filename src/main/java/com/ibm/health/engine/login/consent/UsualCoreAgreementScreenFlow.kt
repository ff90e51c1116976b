/*
 * Declares three suspending agreement steps and builds openAgreements from them. Each step decides
 * for itself whether its screen is needed.
 */
package com.ibm.health.engine.login.consent

import com.ibm.health.contract.navigation.CoreAgreementScreenFlow

/**
 * A [CoreAgreementScreenFlow] that opens the agreements in a preset order. */
interface UsualCoreAgreementScreenFlow : CoreAgreementScreenFlow
{
  suspend fun openCoreDataAgreementIfNecessary()
  suspend fun openTermsAndDataPrivacyIfNecessary()
  suspend fun openUsageAgreementIfNecessary()

  // Each step completes before the next begins, so a later agreement screen never opens while an
  // earlier one is still pending.
  override suspend fun openAgreements()
  {
    openCoreDataAgreementIfNecessary()
    openTermsAndDataPrivacyIfNecessary()
    openUsageAgreementIfNecessary()
  }
}
