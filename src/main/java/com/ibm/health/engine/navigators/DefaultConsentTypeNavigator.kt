/*
 * Shows the consent screen for one consent type and returns the String result that screen
 * produces. It uses the screen flow mixin's startScreenForResult on the injected navigator.
 */
package com.ibm.health.engine.navigators

import com.ibm.health.common.consentmanagement.ConsentType
import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.contract.navigation.ConsentTypeNavigator
import com.ibm.health.engine.consents.common.ConsentFragmentNav
import com.ibm.health.ui.navigation.ScreenFlowNavigatorMixin
import com.ibm.health.ui.navigation.startScreenForResult

class DefaultConsentTypeNavigator(
  override val navigator: Navigator
) : ConsentTypeNavigator, ScreenFlowNavigatorMixin
{
  // Suspends until the ConsentFragmentNav screen delivers its result.
  override suspend fun showConsent(consentType: ConsentType): String {
    return startScreenForResult(ConsentFragmentNav(consentType))
  }
}
