/*
 * Shows the security information screen. When the view is created, it sets up the header toolbar
 * and moves accessibility focus to the title. It then lets the shared banner handler place its
 * banner into the header's banner container.
 */
package com.ibm.health.engine.settings.security

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.contract.contractDeps
import com.ibm.health.engine.databinding.EngineSettingsInformationSecurityFragmentBinding
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.banner.BannerHandler

/**
 * Fragment to show the security information.
 */
class SecurityInformationFragment : CommonBaseFragment() {

    /**
     * The binding is inflated from the security information layout and is tied to the fragment's
     * view.
     */
    private val binding by viewBinding(EngineSettingsInformationSecurityFragmentBinding::inflate)

    /**
     * The handler is taken from contractDeps once, when the fragment instance is created.
     */
    private val bannerHandler: BannerHandler = contractDeps.bannerHandler
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.egaSecurityInformationHeader.setupToolbar(this)
        // Focus is requested before the banner is configured, and lifecycleScope is passed in to
        // force the request.
        setupAccessibility()

        bannerHandler.configureActionHeaderBanner(
            binding.egaSecurityInformationHeader.bannerContainer,
            this,
        )
    }

    private fun setupAccessibility() {
        binding.egaSecurityInformationHeader.requestTitleAccessibilityFocus(
            forceWithScope = lifecycleScope,
        )
    }
}
