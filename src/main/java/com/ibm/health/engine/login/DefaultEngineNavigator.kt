/*
 * Implements the engine navigator by handing consent and landing destinations to
 * startScreenForResult from the screen flow mixin, which works through the injected navigator.
 */
package com.ibm.health.engine.login

import com.ibm.health.common.consentmanagement.ConsentType
import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.contract.navigation.EngineNavigator
import com.ibm.health.engine.consents.commonConsent.CommonConsentBottomSheetNav
import com.ibm.health.engine.landing.LandingFragmentNav
import com.ibm.health.ui.navigation.ScreenFlowNavigatorMixin

/**
 * Because the class is open, subclasses may override either navigation method.
 */
open class DefaultEngineNavigator(
    override val navigator: Navigator,
) : EngineNavigator,
    ScreenFlowNavigatorMixin {
    /**
     * Suspends until the consent sheet returns a result; isCloseable is passed on unchanged.
     */
    override suspend fun openConsent(consentType: ConsentType, isCloseable: Boolean) {
        startScreenForResult(
            CommonConsentBottomSheetNav(
                consentType = consentType,
                isCloseable = isCloseable
            )
        )
    }

    override suspend fun openLanding(epaVersionSeen: Int) {
        // epaVersionSeen is passed to the landing destination unchanged.
        startScreenForResult(LandingFragmentNav(epaVersionSeen))
    }
}
