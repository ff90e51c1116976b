/*
 * Shows checkup groups in an embedded tab and leaves loading, consent handling and navigation to
 * CheckupsPresenter, which reports back through the CheckupsView callbacks below. The list, header
 * and decorations are built in onViewCreated. The presenter is bound to this view in onResume and
 * unbound in onPause. The stage view container holds the header, its popup menu, the list and the
 * hint button. The consent mode decides whether the menu or the hint button is visible, and the
 * error screen is shown in place of the container.
 */
package com.ibm.health.ega.ui.checkup.list

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findFragment
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.common.navigation.android.FragmentNav
import com.ibm.health.common.navigation.android.startActivity
import com.ibm.health.contract.EmbeddedTab
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.checkup.group.CheckupGroupActivityNav
import com.ibm.health.ega.ui.databinding.EgaCheckupCheckupsFragmentBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.bottomsheet.BaseBottomSheetFragment
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.decorations.EgaDividerItemDecoration
import com.ibm.health.ui.popupmenu.EgaPopupMenu
import com.ibm.health.ui.util.AccessibilityFocusLinearLayoutManager
import com.ibm.health.ui.util.tabLayoutAndFabButton
import com.ibm.health.ui.util.setAccessibilityFocusEnabled
import com.ibm.health.ui.util.toggleFragment

class CheckupsFragment : CommonBaseFragment(), CheckupsView, EmbeddedTab {
    private val binding by viewBinding(EgaCheckupCheckupsFragmentBinding::inflate)

    /**
     * Created on first access, which happens in onViewCreated when the adapter is attached. All of
     * its dependencies come from getEgaDeps(this).
     */
    internal val presenter: CheckupsPresenter by lazy {
        CheckupsPresenter(
            getEgaDeps(this).procedure.checkupExaminationGroupUseCase(),
            getEgaDeps(this).procedure.checkupExaminationGroupStatusUseCase(),
            getEgaDeps(this).procedure.consentInteractor(),
            getEgaDeps(this).profile.userProfileInteractor(),
            getEgaDeps(this).schedulerProvider,
            getEgaDeps(this).insuranceChecker()
        )
    }

    /**
     * Group clicks go to onGroupClicked. The second callback runs the same consent check and list
     * load as refresh().
     */
    private val adapter: CheckupsAdapter by lazy {
        CheckupsAdapter(
            presenter::onGroupClicked,
            presenter::checkConsentAndLoadList
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.root.setAccessibilityFocusEnabled(false)
        // Passes the host's tab layout and FAB button to the scroll view's focus search, so that
        // focus can reach them from this embedded content.
        binding.checkupsStageViewContainer.nestedScrollView.setFocusSearchForEmbeddedFragment(this.tabLayoutAndFabButton)
        binding.egaCheckupsFragmentRecycler.run {
            adapter = this@CheckupsFragment.adapter
            addItemDecoration(
                EgaDividerItemDecoration(
                    context,
                    LinearLayoutManager.VERTICAL,
                    R.layout.ega_checkup_checkups_checkup
                )
            )
            // Gets this fragment's lifecycleScope and the container, so its accessibility-focus
            // work is tied to the fragment's lifecycle.
            layoutManager = AccessibilityFocusLinearLayoutManager(
                requireContext(),
                lifecycleScope,
                binding.checkupsStageViewContainer
            )
        }
        // Runs after the recycler is set up and also attaches the hint button's click listener.
        initHeaderView()
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
        // onResume runs on every return to the tab, so the hint button is attached as the bottom
        // view only if none is set yet.
        if (!binding.checkupsStageViewContainer.isBottomViewSet()) {
            binding.checkupsStageViewContainer.setBottomView(binding.egaShowHintBtn)
        }
        binding.checkupsStageViewContainer.requestTitleAccessibilityFocus(lifecycleScope)

    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
        // Closes any open header popup so it does not stay open while the fragment is paused.
        binding.checkupsStageViewContainer.dismissMenuPopup()
    }

    override fun refresh() {
        presenter.checkConsentAndLoadList()
    }

    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean {
        // Returning false means this tab does not claim the FAB click.
        return false
    }

    private fun setHintButtonAction() {
        binding.egaShowHintBtn.setOnClickListener { presenter.onHintButtonClicked() }
    }

    /**
     * In revoke mode (true) the menu is hidden and the hint button is shown. With false it is the
     * other way round.
     */
    private fun updateStageView(isRevokeMode: Boolean) {
        binding.checkupsStageViewContainer.setMenuVisibility(!isRevokeMode)
        binding.checkupsStageViewContainer.setBottomViewVisibility(isRevokeMode)
    }

    override fun toggleErrorScreen(errorScreenVisible: Boolean) {
        // The error screen and the stage container are never visible at the same time.
        binding.egaTimelineError.root.isVisible = errorScreenVisible
        binding.checkupsStageViewContainer.isGone = errorScreenVisible
    }

    private fun initHeaderView() {
        // The presenter picks one of the two header string resources, the PKV or the GKV text.
        val headerText = presenter.getInsuranceAlternative(
            R.string.ega_procedure_header_text_PKV,
            R.string.ega_procedure_header_text_GKV
        )
        binding.checkupsStageViewContainer.setupHeaderOnly(
            title = getString(headerText),
            popupItems = listOf(
                EgaPopupMenu.Item(
                    R.string.ega_revoke_procedure_service_label,
                    R.drawable.ega_ic_menu_flag_off
                )
            ),
            popupItemClickListener = { presenter.onDeactivateHintsButtonClick() }
        )
        setHintButtonAction()
    }

    override fun displayBottomSheetFragment(bottomsheetNav: FragmentNav) {
        // Looks for any bottom sheet already on the navigator. A new sheet is pushed only if none
        // is found, so repeated calls don't stack sheets.
        val existingFragment =
            findNavigator().findFragment { it as? BaseBottomSheetFragment }
        if (existingFragment == null) {
            findNavigator().push(bottomsheetNav)
        }
    }

    override fun displayCheckups(presentations: List<CheckupPresentation>) {
        adapter.displayCheckups(presentations)
        // Reattaches the hint button as the bottom view each time a new list is shown.
        binding.checkupsStageViewContainer.setBottomView(binding.egaShowHintBtn)
    }

    override fun displayStageViewInConsentGrantedMode() {
        updateStageView(false)
    }

    override fun displayStageViewInConsentRevokedMode() {
        updateStageView(true)
    }

    override fun navigateToGroup(groupName: String, groupCode: String?) {
        // If the fragment is detached, context is null and no navigation happens.
        context?.startActivity(CheckupGroupActivityNav(groupName, groupCode))
    }

    override fun setLoading(isLoading: Boolean) {
        toggleFragment(isLoading, R.id.ega_loading_fragment_checkups, binding.checkupsStageViewContainer)
    }

    override fun toggleStageView(visibility: Boolean) {
        // Sets the header and bottom view together, which overrides the bottom view visibility
        // chosen in updateStageView.
        binding.checkupsStageViewContainer.setHeaderVisibility(visibility)
        binding.checkupsStageViewContainer.setBottomViewVisibility(visibility)
    }

    companion object {
        fun newInstance(): CheckupsFragment = CheckupsFragment()
    }

    override val fragment: Fragment get() = this
    override fun doRefresh() = this.refresh()
    override fun requestContentFocus(): Boolean =
        (binding.checkupsStageViewContainer.menu.takeIf { it.isVisible }
            ?: binding.egaShowHintBtn).requestFocus()

}
