/*
 * Opens the representative terms consent screen and suspends on its result through the mixin's
 * startScreenForResult, with the given navigator supplied as the mixin's navigator property.
 */
package com.ibm.health.engine.login.consent

import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.engine.consents.termsConsent.RepresentativeTermsConsentFragmentNav
import com.ibm.health.ui.navigation.ScreenFlowNavigatorMixin

open class DefaultRepresentativeAgreementNavigator(override val navigator: Navigator) :
    RepresentativeAgreementNavigator, ScreenFlowNavigatorMixin {
    override suspend fun openRepresentativeTermsConsent() {
        startScreenForResult(RepresentativeTermsConsentFragmentNav())
    }
}
