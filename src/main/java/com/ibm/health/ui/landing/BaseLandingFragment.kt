/*
 * Base screen for a paged onboarding flow whose subclasses supply the pages, the action button
 * text and what finishing means. onViewCreated wires the optional close button, builds the pager,
 * binds the action button to markOnboardingDone and, unless touch exploration is on, starts a
 * coroutine that advances pages on a timer. Any user interaction cancels that coroutine. When the
 * flow is not skippable, the action button stays hidden until the last page is selected. The
 * current orientation is recorded on view creation and on each configuration change.
 */
package com.ibm.health.ui.landing

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.ibm.health.common.android.utils.OnUserInteractionListener
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.triggerBackPress
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.databinding.EgaLandingActivityBinding
import com.ibm.health.ui.util.setRoleDescription
import com.ibm.ibmhealth_ui_common.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

abstract class BaseLandingFragment : CommonBaseFragment(), OnUserInteractionListener {

    /**
     * Stays null when auto-advance is off or touch exploration is enabled, so the cancel in
     * onUserInteraction is then a no-op.
     */
    private var swipingPagesCoroutine: Job? = null

    private val binding by viewBinding(EgaLandingActivityBinding::inflate)

    /**
     * Holds portrait until onViewCreated reads the real configuration.
     */
    private var _orientation: Int = Configuration.ORIENTATION_PORTRAIT

    val currentOrientation: Int
        get() = _orientation

    abstract val landingBtnText: String

    abstract val landingPageFactory: LandingPageFlowFactory

    abstract fun markOnboardingDone()

    open val isSkippable: Boolean
        get() = true

    open fun showCloseButton() = true

    open val autoscrollOnboardingPages: Boolean
        get() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.engineLandingCloseButton.isVisible = showCloseButton()
        if (showCloseButton()) {
            setupCloseButton()
        }
        setupViewPager()
        binding.engineLandingActionButton.run {
            text = landingBtnText
            setOnClickListener {
                markOnboardingDone()
            }
        }
        // Auto-advance runs only if the subclass allows it and touch exploration is off, leaving a
        // screen reader user's page in place.
        if (autoscrollOnboardingPages && !(requireContext()
                .getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)
                .isTouchExplorationEnabled
        ) {
            swipingPagesCoroutine = setupAutoSwipablePager()
        }

        _orientation = resources.configuration.orientation
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        _orientation = newConfig.orientation
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        swipingPagesCoroutine?.cancel()
    }

    private fun setupViewPager() {
        binding.run {
            // The bottom padding is the space from the action button's top to its parent's bottom,
            // e.g. parent height 800 and button y 650 give 150.
            val listOfFragments = landingPageFactory.createPageFlow(
                ((engineLandingActionButton.parent as View).height
                    - engineLandingActionButton.y).toInt()
            )
            LandingPagerAdapter(
                this@BaseLandingFragment,
                listOfFragments
            )
                .attachTo(enginePager)

            // For a non-skippable flow the button starts hidden and the page callback reveals it
            // on the last page.
            if (!isSkippable) {
                engineLandingActionButton.isGone = true
                enginePager.registerOnPageChangeCallback(viewPagerCallback)
            }
            engineLandingTabIndicators.setViewPager(enginePager)
            // Tab indicators only show progress; tapping them does not change pages.
            engineLandingTabIndicators.setTabsEnabled(false)
        }
    }

    private val viewPagerCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.run {
                // With 4 pages, position 3 counts as last. Because the new visibility is ORed with
                // the old one, the button stays visible once shown, even after paging back.
                val isOnLastPage = ((enginePager.adapter?.itemCount ?: 0) - 1 == position)
                val isButtonShown = engineLandingActionButton.isVisible
                engineLandingActionButton.isVisible = isButtonShown || isOnLastPage
            }
        }
    }

    /**
     * Waits 2 s on the first page, then advances one page every 3 s while resumed; the returned
     * Job lets a user interaction stop it.
     */
    private fun setupAutoSwipablePager(): Job = launchWhenResumed {
        delay(AUTO_PROCEED_DELAY_FIRST_PAGE)
        while (binding.enginePager.currentItem < (binding.enginePager.adapter?.itemCount ?: 0)) {
            binding.enginePager.setCurrentItem(binding.enginePager.currentItem + 1, true)
            delay(AUTO_PROCEED_DELAY)
        }
    }

    private fun setupCloseButton() = binding.run {
        engineLandingCloseButton.setOnClickListener {
            triggerBackPress()
        }
        engineLandingCloseButton
            .setRoleDescription(R.string.hui_button_element_a11y)
    }

    companion object {
        /**
         * Delays are in milliseconds.
         */
        private const val AUTO_PROCEED_DELAY = 3000L
        private const val AUTO_PROCEED_DELAY_FIRST_PAGE = 2000L
    }
}
