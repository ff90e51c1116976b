/*
 * Navigation hook that the representative agreement flow calls to show the representative terms
 * consent screen.
 */
package com.ibm.health.engine.login.consent

interface RepresentativeAgreementNavigator
{
  suspend fun openRepresentativeTermsConsent()
}
