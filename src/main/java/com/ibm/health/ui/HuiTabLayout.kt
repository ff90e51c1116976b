/*
 * A horizontal strip that places a TabLayout between left and right arrow buttons, which step a
 * ViewPager2 back or forward one page. The arrow and tab-selected listeners are registered in init
 * but read the pager on every event, so they do little until setViewPager supplies one. After
 * that, TabLayoutMediator keeps tab selection in step with the pager. Each selection hides the
 * arrow at either end and rewrites a spoken position on an accessibility container, which screen
 * readers use in place of the hidden tabs.
 */
package com.ibm.health.ui

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isInvisible
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ibm.health.ui.databinding.EgaHuiTabLayoutBinding
import com.ibm.health.ui.util.setRoleDescriptionAndActionHint

/**
 * Layout with navigation arrows around a [TabLayout]
 */
class HuiTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {


    private val binding = EgaHuiTabLayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Null until setViewPager is called; every reader falls back to defaults while it is null.
     */
    private var viewPager: ViewPager2? = null

    init {
        // The tab ripple is cleared only on API levels above S_V2.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            binding.engineTabLayout.tabRippleColor = null
        }
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setArrowListeners()
        setAccessibility()
    }

    fun setViewPager(pager: ViewPager2) {
        // Set first: attaching selects the current tab, whose listener reads the pager.
        viewPager = pager
        // The empty configuration lambda leaves tab text and icons unset; attach creates one tab
        // per adapter item and keeps the selected tab matched to the current page.
        TabLayoutMediator(
            binding.engineTabLayout,
            pager
        ) { _, _ -> }.attach()
        // Together with setTabAccessibility, this leaves the container's description to state the
        // position.
        pager.importantForAccessibility = ImageView.IMPORTANT_FOR_ACCESSIBILITY_NO
        setTabAccessibility()
    }

    /**
     * Enable or disable taps on the tab layout.
     */
    fun setTabsEnabled(isEnabled: Boolean) {
        val firstTab = binding.engineTabLayout.getTabAt(0)
        // takeIf gives a non-null value only when the first tab already has the requested state,
        // which is then taken to hold for every tab; with no tabs, the loop below runs zero times.
        val areAlreadyEnabled = firstTab?.view?.isEnabled?.takeIf { it == isEnabled }
        if (areAlreadyEnabled != null) {
            return
        }
        for (i in 0 until binding.engineTabLayout.tabCount) {
            binding.engineTabLayout.getTabAt(i)?.view?.isEnabled =
                isEnabled
        }
    }

    private fun setArrowListeners() {
        binding.tabIndicatorLeftArrow.setOnClickListener {
            viewPager?.let { pager ->
                pager.currentItem = (pager.currentItem - 1).coerceAtLeast(0)
            }
        }
        binding.tabIndicatorRightArrow.setOnClickListener {
            viewPager?.let { pager ->
                var itemCount = pager.adapter?.itemCount ?: 0
                // Clamped to the last index: on page 4 with 5 items, 5 is coerced down to 4.
                pager.currentItem = (pager.currentItem + 1).coerceAtMost(itemCount.dec())
            }
        }
        binding.engineTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                toggleArrowVisibility()
                // Announces a one-based position: currentItem 2 with 5 items is formatted as "3"
                // and "5".
                binding.tabLayoutA11yContainer.contentDescription = resources.getString(
                    com.ibm.ibmhealth_ui_common.R.string.hui_screen_context_a11y,
                    (viewPager?.currentItem ?: 0).inc().toString(),
                    (viewPager?.adapter?.itemCount ?: 0).toString()
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun setAccessibility() =
        with(binding) {
            tabIndicatorLeftArrow.apply {
                setRoleDescriptionAndActionHint(
                    com.ibm.ibmhealth_ui_common.R.string.hui_button_element_a11y,
                    com.ibm.ibmhealth_ui_common.R.string.hui_select_action_a11y
                )
                contentDescription = resources.getString(com.ibm.ibmhealth_ui_common.R.string.hui_back_button_a11y)
            }
            tabIndicatorRightArrow.apply {
                setRoleDescriptionAndActionHint(
                    com.ibm.ibmhealth_ui_common.R.string.hui_button_element_a11y,
                    com.ibm.ibmhealth_ui_common.R.string.hui_select_action_a11y
                )
                contentDescription = resources.getString(com.ibm.ibmhealth_ui_common.R.string.hui_carry_on_button_a11y)
            }
        }

    private fun toggleArrowVisibility() {
        val currentItem = viewPager?.currentItem ?: 0
        // Without an adapter the count is treated as unbounded, so the right arrow stays visible.
        val itemCount = viewPager?.adapter?.itemCount ?: Int.MAX_VALUE

        binding.tabIndicatorLeftArrow.isInvisible = currentItem == 0
        // At currentItem 4 with 5 items, 5 >= 5 hides the right arrow.
        binding.tabIndicatorRightArrow.isInvisible = currentItem.inc() >= itemCount
    }

    private fun setTabAccessibility() {
        // The tab strip and its tabs are hidden from screen readers, and the container is exposed
        // instead.
        binding.engineTabLayout.isFocusable = false
        binding.engineTabLayout.importantForAccessibility =
            ImageView.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        binding.tabLayoutA11yContainer.importantForAccessibility =
            ImageView.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

}
