/*
 * Shows the immunization list tab, feeding the view model's immunizations value into a
 * RecyclerView adapter and switching between the stage container and an error view. Two autoRun
 * blocks in onViewCreated react to the view model's hintsEnabled and immunizations values, so
 * layout changes follow state rather than direct calls. onResume refreshes the data and attaches
 * the hint button as bottom view once. The consent callbacks push bottom sheets through the
 * navigator. Tapping an item opens its group screen by name, and the header popup turns hints off
 * after a confirming dialog.
 */
package com.ibm.health.ega.ui.immunization.list

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.android.reactiveState
import com.elvitro.reactivestate.get
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.common.navigation.android.startActivity
import com.ibm.health.contract.EmbeddedTab
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.databinding.EgaImmunizationTabFragmentBinding
import com.ibm.health.ega.ui.immunization.group.ImmunizationGroupActivityNav
import com.ibm.health.ega.ui.immunization.hints.ImmunizationConsentBottomSheetNav
import com.ibm.health.ega.ui.immunization.hints.ImmunizationConsentPrerequisitesBottomSheetNav
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.popupmenu.EgaPopupMenu
import com.ibm.health.ui.util.AccessibilityFocusLinearLayoutManager
import com.ibm.health.ui.util.addDefaultItemDecoration
import com.ibm.health.ui.util.isAccessibilityFocusEnabled
import com.ibm.health.ui.util.tabLayoutAndFabButton
import com.ibm.health.ui.util.toggleFragment

class ImmunizationsFragment : CommonBaseFragment(), ImmunizationsEvents, EmbeddedTab {
    /**
     * Built through reactiveState, which passes a scope into the view model; every refresh,
     * enableHints and disableHints call below goes through this single instance.
     */
    private val viewModel by reactiveState { ImmunizationsViewModel(scope) }
    /**
     * Lazy, so it is first created when onViewCreated assigns it to the recycler. Items with a
     * null name are ignored on click and never open a group screen. refreshAction lets a row
     * inside the list start the same refresh as onResume.
     */
    private val adapter by lazy {
        ImmunizationsAdapter(
            onImmunizationClickListener = { it: ImmunizationPresentation ->
                it.name?.let { name -> navigateToGroup(name) }
            },
            refreshAction = {
                viewModel.refresh()
            }
        )
    }
    private val binding by viewBinding(EgaImmunizationTabFragmentBinding::inflate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Accessibility focus on the root is turned off; the layout manager below is given the
        // stage container as its view for focus instead.
        binding.root.isAccessibilityFocusEnabled = false
        binding.egaImmunizationsFragmentRecycler.adapter = adapter
        binding.egaImmunizationsFragmentRecycler.addDefaultItemDecoration()
        binding.egaImmunizationsFragmentRecycler.layoutManager = AccessibilityFocusLinearLayoutManager(
            context = requireContext(),
            scope = lifecycleScope,
            viewForFocus = binding.immunizationsStageViewContainer
        )
        binding.egaShowHintBtn.setOnClickListener {
            viewModel.enableHints()
        }
        // Sets up the header without popup items; setupDeactivateHintPopup calls it again with the
        // revoke entry once hints are enabled.
        binding.immunizationsStageViewContainer.setupHeaderOnly()
        binding.immunizationsStageViewContainer.nestedScrollView.setFocusSearchForEmbeddedFragment(tabLayoutAndFabButton)
        setupClickListener()
        // Reruns on each change of hintsEnabled, so the header subtitle, menu and hint button
        // follow the current value.
        autoRun {
            onHintViewsToggle(get(viewModel.hintsEnabled))
        }
        // Reruns whenever immunizations changes, so the visibility and the
        // adapter contents stay in step.
        autoRun {
            val groups = get(viewModel.immunizations)
            // An error is shown only when the list holds exactly one item and it is an Error.
            // Otherwise the stage container is shown.
            if (groups.singleOrNull() is ImmunizationPresentation.Error) {
                toggleStageView(false)
            } else {
                toggleStageView(true)
            }
            adapter.displayImmunizations(items = groups)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the tab resumes, not only on first creation, so returning to the tab
        // reloads the list.
        viewModel.refresh()
        // onResume runs on every return to the tab, so this check keeps the hint button from being
        // attached as bottom view more than once.
        if (!binding.immunizationsStageViewContainer.isBottomViewSet()) {
            binding.immunizationsStageViewContainer.setBottomView(binding.egaShowHintBtn)
        }
        binding.immunizationsStageViewContainer.requestTitleAccessibilityFocus(lifecycleScope)
        binding.immunizationsStageViewContainer.setContentDescription(
            null, getString(com.ibm.ibmhealth_ui_common.R.string.hui_more_button_a11y), null
        )
    }

    fun navigateToGroup(groupName: String) {
        requireContext().startActivity(ImmunizationGroupActivityNav(groupName = groupName))
    }

    override fun setLoading(isLoading: Boolean) {
        toggleFragment(
            isLoading,
            R.id.ega_loading_fragment_immunizations,
            binding.immunizationsStageViewContainer
        )
    }

    /**
     * The error view and the stage container always get opposite visibility. For example,
     * toggleStageView(false) sets the error root to VISIBLE and the container to GONE, and true
     * does the reverse.
     */
    fun toggleStageView(visibility: Boolean) {
        binding.egaImmunizationErrorState.root.visibility = GONE.takeIf { visibility } ?: VISIBLE
        binding.immunizationsStageViewContainer.visibility = VISIBLE.takeIf { visibility } ?: GONE
    }

    override fun onConsentNeeded() {
        findNavigator().push(ImmunizationConsentBottomSheetNav())
    }

    override fun onConsentPrerequesitesNeeded() {
        findNavigator().push(ImmunizationConsentPrerequisitesBottomSheetNav())
    }

    /**
     * With hints on, the hint button is hidden, the menu is shown and the popup is rebuilt so its
     * revoke entry exists. With hints off, the menu is hidden and the hint button shows again.
     */
    fun onHintViewsToggle(isConsentGiven: Boolean) {
        binding.immunizationsStageViewContainer.setBottomViewVisibility(!isConsentGiven)
        binding.immunizationsStageViewContainer.setMenuVisibility(isConsentGiven)
        if (isConsentGiven) {
            setupDeactivateHintPopup()
            binding.immunizationsStageViewContainer.setHeaderSubtitle(
                getString(R.string.ega_immunization_header_text_hint_active)
            )
        } else {
            binding.immunizationsStageViewContainer.setHeaderSubtitle(getString(R.string.ega_immunization_header_text))
        }
    }

    private fun setupClickListener() {
        // Tapping the error text hides the error view at once and refreshes. If the result is
        // again a single Error, the immunizations autoRun shows the error view once more.
        binding.egaImmunizationErrorState.egaTimelineErrorText.setOnClickListener {
            viewModel.refresh()
            binding.egaImmunizationErrorState.root.visibility = GONE
        }
    }

    /**
     * cancelable is false, so the dialog must be closed with a button. Only the positive action
     * calls disableHints.
     */
    private fun setupDeactivateHintPopup() {
        binding.immunizationsStageViewContainer.setupHeaderOnly(
            popupItems = listOf(
                EgaPopupMenu.Item(
                    textRes = R.string.ega_revoke_immunization_service_label, iconRes = com.ibm.health.ui.R.drawable.ega_deactivate
                )
            ),
            popupItemClickListener = {
                showDialog(
                    EgaDialog.Message(
                        titleRes = R.string.ega_revoke_immunization_service_dialog_title,
                        messageRes = R.string.ega_revoke_immunization_service_dialog_text,
                        positiveButtonText = R.string.ega_service_deactivate_alert_confirm_label,
                        negativeButtonText = R.string.ega_cancel,
                        positiveAction = {
                            viewModel.disableHints()
                        },
                        cancelable = false
                    )
                )
            }
        )
    }

    companion object {
        /**
         * Takes no arguments, which matches the fragment reading no bundle; its data comes from
         * the view model.
         */
        fun newInstance(): ImmunizationsFragment {
            return ImmunizationsFragment()
        }
    }

    /**
     * Gives the EmbeddedTab host this fragment itself.
     */
    override val fragment: Fragment
        get() = this

    /**
     * A host-triggered refresh goes to the same view model refresh as onResume and the error-text
     * tap.
     */
    override fun doRefresh() {
        viewModel.refresh()
    }

    override fun requestContentFocus(): Boolean {
        // Prefer the header menu when it is shown, otherwise the hint button
        val focusView = if (binding.immunizationsStageViewContainer.menu.visibility ==
            VISIBLE
        ) binding.immunizationsStageViewContainer.menu else binding.egaShowHintBtn
        // Returns whether the chosen view actually took focus, so the caller can tell if the move
        // succeeded.
        return focusView.requestFocus()
    }
}
