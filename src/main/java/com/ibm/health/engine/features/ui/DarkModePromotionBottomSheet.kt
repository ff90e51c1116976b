/*
 * Bottom sheet that promotes dark mode using the shared section promotion layout and a fixed
 * two-row list. It sets the title, marks it as an accessibility heading, hides the close icon,
 * sets state NO_BACK and sets the action button text. As soon as the view exists, it stores
 * promotionSeen as true in the local user preferences. A tap outside closes the sheet, and the
 * action button handler returns true.
 */
package com.ibm.health.engine.features.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.contract.features.SectionPromotionItemEntry
import com.ibm.health.engine.R
import com.ibm.health.engine.databinding.EngineHuiSectionPromotionFragmentBinding
import com.ibm.health.ui.bottomsheet.simple.HuiBottomSheetFragment
import com.ibm.health.ui.config.huiDeps
import com.ibm.health.ui.util.setAccessibilityHeading
import kotlinx.coroutines.launch

/**
 * Promotes dark mode in the section promotion layout; showing it marks the promotion as seen.
 */
internal class DarkModePromotionBottomSheet : HuiBottomSheetFragment() {

    private val binding by viewBinding(EngineHuiSectionPromotionFragmentBinding::inflate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.engineSectionPromotionTitle.setText(R.string.engine_new_feature_dark_mode_title)
        binding.engineSectionPromotionTitle.setAccessibilityHeading()
        binding.engineSectionPromotionList.adapter = SectionPromotionAdapter(
            listOf(
                SectionPromotionItemEntry(R.drawable.engine_ic_moon_stars, R.string.engine_new_feature_dark_mode_item_1),
                SectionPromotionItemEntry(R.drawable.engine_ic_circle_right_half_filled, R.string.engine_new_feature_dark_mode_item_2),
            )
        )
        configureTopView(null, null, 0)
        showCloseIcon(false)
        setState(NO_BACK)
        configureActionButtonText(R.string.engine_new_feature_begin_button_title)
        // Stored on view creation, so the promotion counts as seen however the sheet is later
        // closed, including by a tap outside.
        lifecycleScope.launch { huiDeps.localUserPreferences.darkMode.promotionSeen.set(true) }
    }

    /**
     * An outside tap closes the sheet directly, without a confirmation prompt, since
     * shouldShowConfirmationAlertBeforeCancelling returns false.
     */
    override fun onClickOutside() {
        onClose()
    }

    override fun shouldShowConfirmationAlertBeforeCancelling(): Boolean = false

    override fun onActionButtonClicked(): Boolean = true
}
