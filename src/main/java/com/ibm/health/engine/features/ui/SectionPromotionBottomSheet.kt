/*
 * Shows a bottom sheet that lists promotion items for a feature tab, with its arguments read from
 * a SectionPromotionBottomSheetNav. onViewCreated sets the title, binds a SectionPromotionAdapter
 * over the passed items, then sets up the sheet's top view, close icon, state and action button
 * text through the HuiBottomSheetFragment base. Last, it registers a one-shot layout listener that
 * may move the "new" badge below the title. Clicking outside closes the sheet, and cancelling
 * never asks for confirmation.
 */
package com.ibm.health.engine.features.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.engine.R
import com.ibm.health.engine.databinding.EngineHuiSectionPromotionFragmentBinding
import com.ibm.health.engine.engineDeps
import com.ibm.health.ui.bottomsheet.simple.HuiBottomSheetFragment
import com.ibm.health.ui.util.isCompletelyDisplayed
import com.ibm.health.ui.util.requestAccessibilityFocus
import com.ibm.health.ui.util.setAccessibilityHeading
import com.ibm.health.ui.util.updateMargins
import com.ibm.ibmhealth_ui_common.R as CommonR

internal class SectionPromotionBottomSheet : HuiBottomSheetFragment() {

    private val binding by viewBinding(EngineHuiSectionPromotionFragmentBinding::inflate)

    /**
     * Lazily read from the fragment arguments on first access, so it must not be touched before
     * the arguments are attached; the first use here is in onViewCreated.
     */
    private val args by lazy { getArgs<SectionPromotionBottomSheetNav>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(binding.engineSectionPromotionTitle, args.featureTabId)
        binding.engineSectionPromotionList.adapter = SectionPromotionAdapter(args.items)
        configureTopView(null, null, 0)
        showCloseIcon(false)
        setState(NO_BACK)
        configureActionButtonText(R.string.engine_new_feature_begin_button_title)
        // Runs last, so the listener sees the layout that already holds the final title text and
        // list content.
        adjustBadge()
    }

    private fun setTitle(titleView: TextView, featureTabId: String) {
        // Falls back to the title of the matching embedded tab when no explicit title was passed
        val title: Int? = args.title
            ?: engineDeps.embeddedModule.tabEntries.find { it.identifier.name == featureTabId }?.titleStringRes

        // If there is no explicit title and no tab whose identifier name equals featureTabId, the
        // view keeps its layout default and gets neither heading semantics nor accessibility
        // focus.
        title?.let {
            titleView.setText(it)
            titleView.setAccessibilityHeading()
            // The focus request is handed the fragment's lifecycleScope rather than run directly
            // here.
            titleView.requestAccessibilityFocus(lifecycleScope)
        }
    }

    // Moves the badge below the title once, if it doesn't fit completely after the first layout
    private fun adjustBadge() {
        binding.engineSectionPromotionNewBadge.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Only a non-null view that is not fully visible gives false; a null view or a
                // fully shown badge leaves the constraints untouched.
                if ((v?.isCompletelyDisplayed() == false)) {
                    // Copies the container's current constraints, detaches the badge's top, start
                    // and bottom, pins it to the container start and below the title with an
                    // ega_grid_two gap, then applies the result back.
                    with(ConstraintSet()) {
                        clone(binding.engineSectionPromotionContainer)
                        clear(R.id.engine_section_promotion_new_badge, ConstraintSet.TOP)
                        clear(R.id.engine_section_promotion_new_badge, ConstraintSet.START)
                        clear(R.id.engine_section_promotion_new_badge, ConstraintSet.BOTTOM)
                        connect(
                            R.id.engine_section_promotion_new_badge,
                            ConstraintSet.START,
                            R.id.engine_section_promotion_container,
                            ConstraintSet.START,
                            0
                        )
                        connect(
                            R.id.engine_section_promotion_new_badge,
                            ConstraintSet.TOP,
                            R.id.engine_section_promotion_title,
                            ConstraintSet.BOTTOM,
                            resources.getDimensionPixelOffset(CommonR.dimen.ega_grid_two)
                        )
                        applyTo(binding.engineSectionPromotionContainer)
                    }
                    // After the move, the badge margins are reset using the ega_grid_zero and
                    // ega_grid_one dimensions.
                    binding.engineSectionPromotionNewBadge.updateMargins(
                        resources.getDimensionPixelOffset(CommonR.dimen.ega_grid_zero),
                        resources.getDimensionPixelOffset(CommonR.dimen.ega_grid_one)
                    )
                }
                // Removed whether or not the badge moved, so the check runs on the first layout
                // only and the relayout caused by applyTo does not trigger it again.
                v?.removeOnLayoutChangeListener(this)
            }
        })
    }

    override fun onClickOutside() {
        onClose()
    }

    override fun shouldShowConfirmationAlertBeforeCancelling(): Boolean = false

    /**
     * Returns true and does nothing else here; what that value means is decided by
     * HuiBottomSheetFragment.
     */
    override fun onActionButtonClicked(): Boolean = true
}
