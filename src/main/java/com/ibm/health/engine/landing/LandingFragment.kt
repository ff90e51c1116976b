/*
 * Onboarding landing screen that feeds the shared landing UI with pages and button text derived
 * from the navigation argument, and reports a Unit result when onboarding is finished.
 */
package com.ibm.health.engine.landing

import com.ibm.health.common.navigation.android.FragmentNav
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.engine.R
import com.ibm.health.engine.engineDeps
import com.ibm.health.ui.landing.BaseLandingFragment
import com.ibm.health.ui.landing.LandingPageFlowFactory
import com.ibm.health.ui.navigation.ScreenResultType
import com.ibm.health.ui.navigation.setScreenResult

class LandingFragment : BaseLandingFragment(), ScreenResultType<Unit> {

    /**
     * Lazy so the arguments are read on first use; the cast fails if the fragment was opened with
     * a different nav type.
     */
    internal val args: LandingFragmentNav by lazy { getArgs() as LandingFragmentNav }

    override val landingPageFactory: LandingPageFlowFactory by lazy {
        // Adapts the engine's two-argument factory to the one-argument UI contract by supplying
        // the version seen from the arguments.
        object : LandingPageFlowFactory {
            @Suppress("DEPRECATION")
            private val engineLandingPageFlowFactory = engineDeps.healthEngine.config.landingPageFlowFactory

            override fun createPageFlow(paddingBottom: Int): List<FragmentNav> =
                engineLandingPageFlowFactory.createPageFlow(args.epaVersionSeen, paddingBottom)
        }
    }

    /**
     * Any version seen above 0 means the user already went through onboarding, so the login label
     * is shown instead of register.
     */
    override val landingBtnText: String
        get() = if (args.epaVersionSeen > 0) getString(R.string.engine_landing_login_button_title)
        else getString(R.string.engine_landing_register_button_title)

    override fun markOnboardingDone() = setScreenResult(Unit)
}
