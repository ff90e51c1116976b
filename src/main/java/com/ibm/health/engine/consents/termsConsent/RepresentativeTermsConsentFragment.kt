/*
 * Shows the representative welcome screen and reports its outcome to the navigation layer as a
 * Unit screen result. The header close button fails the screen with ExitScreenFlowException, and
 * the continue button sets a Unit result. Both handlers are wired in onViewCreated, once the bound
 * layout exists.
 */
package com.ibm.health.engine.consents.termsConsent

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.ui.navigation.ExitScreenFlowException
import com.ibm.health.engine.databinding.EngineRepresentativeWelcomeLayoutBinding
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.HuiActionHeaderViewFrame
import com.ibm.health.ui.navigation.ScreenResultType
import com.ibm.health.ui.navigation.setScreenFailure
import com.ibm.health.ui.navigation.setScreenResult

internal class RepresentativeTermsConsentFragment :
    CommonBaseFragment(),
    ScreenResultType<Unit> {

    private val binding by viewBinding(EngineRepresentativeWelcomeLayoutBinding::inflate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.engineRepresentativeWelcomeHeaderFrame.setupHeader(
            closeButtonAction = {
                setScreenFailure(ExitScreenFlowException())
            }, scope = lifecycleScope
        )

        binding.engineRepresentativeWelcomeContinue.setOnClickListener {
            // Unit carries no data; getting this result only means the user pressed continue.
            setScreenResult(Unit)
        }
    }
}
