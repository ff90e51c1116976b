/*
 * Shows the list of medical cases in an embedded tab and sends user actions to a presenter, which
 * answers through the MedicalCaseView methods. The presenter is bound after super.onStart and
 * unbound before super.onStop. Every onResume asks it to refresh. The adapter passes item clicks,
 * menu opening, edit, delete and refresh to presenter methods. Presenter results come back as
 * whole-list, single-item and removal calls on the adapter, loading toggles, a bottom-sheet push
 * or the start of the detail activity.
 */
package com.ibm.health.ega.ui.medicalcase.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.FragmentNav
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.databinding.EgaMedicalCaseFragmentBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ega.ui.medicalcase.detail.MedicalCaseDetailActivity
import com.ibm.health.ega.ui.timeline.TimelinePayloadType
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.decorations.EgaDividerItemDecoration
import com.ibm.health.ui.util.AccessibilityFocusLinearLayoutManager
import com.ibm.health.ui.util.tabLayoutAndFabButton
import com.ibm.health.ui.util.setAccessibilityFocusEnabled
import com.ibm.health.ui.util.toggleFragment
import androidx.core.view.ViewCompat
import com.ibm.health.contract.EmbeddedTab

class MedicalCaseFragment : CommonBaseFragment(), MedicalCaseView, EmbeddedTab {

    private val binding by viewBinding(EgaMedicalCaseFragmentBinding::inflate)

    override val fragment: Fragment get() {
        return this
    }

    /**
     * Lets the tab host trigger the same reload that onResume uses.
     */
    override fun doRefresh() {
        refresh()
    }

    override fun requestContentFocus(): Boolean {
        return binding.egaMedicalCaseActionCard.requestFocus()
    }

    companion object {
        fun newInstance(): MedicalCaseFragment = MedicalCaseFragment()
    }

    /**
     * Built on first access. The adapter's bound references read this property, so in practice the
     * presenter is created when onViewCreated sets the adapter.
     */
    internal val presenter: MedicalCasePresenter by lazy {
        MedicalCasePresenter(
            getEgaDeps(this).medicalCase.useCase(),
            getEgaDeps(this).insuranceChecker(),
            getEgaDeps(this).schedulerProvider
        )
    }

    /**
     * The bound method references capture the presenter instance at creation, so every adapter
     * callback reaches that one presenter.
     */
    private val adapter: MedicalCaseAdapter by lazy {
        MedicalCaseAdapter(
            presenter::onItemClicked,
            presenter::onItemMenuOpened,
            presenter::onEditItemClicked,
            presenter::onDeleteItemClicked,
            presenter::onRefresh
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            root.setAccessibilityFocusEnabled(false)

            with(egaMedicalCaseHeader) {
                setupHeaderOnly()
                // Uses the tab layout and FAB of the surrounding tab container as the focus-search
                // target from the header's scroll view.
                nestedScrollView.setFocusSearchForEmbeddedFragment(this@MedicalCaseFragment.tabLayoutAndFabButton)
            }

            egaMedicalCaseActionCard.setOnClickListener { presenter.onActionCardClicked() }

            with(egaMedicalCaseRecycler) {
                // set focus to the topView (header)
                layoutManager = AccessibilityFocusLinearLayoutManager(requireContext(), lifecycleScope, viewForFocus = egaMedicalCaseHeader)
                adapter = this@MedicalCaseFragment.adapter
                addItemDecoration(
                    EgaDividerItemDecoration(
                        context,
                        LinearLayoutManager.VERTICAL,
                        R.layout.ega_medical_case_list_item
                    )
                )
                // Turns off nested-scroll dispatch from the recycler.
                ViewCompat.setNestedScrollingEnabled(this, false)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.bind(this)
    }

    override fun onStop() {
        // Unbinds before super.onStop, mirroring the bind that runs after super.onStart.
        presenter.unbind()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list is fetched again when returning, for example from
        // the detail activity.
        refresh()

        with(binding) {
            // onResume runs many times, so the action card is attached as the header's bottom view
            // only on the first pass.
            if (!egaMedicalCaseHeader.isBottomViewSet()) {
                egaMedicalCaseHeader.setBottomView(egaMedicalCaseActionCard)
            }

            // Asks for accessibility focus on the header title after each resume.
            egaMedicalCaseHeader.requestTitleAccessibilityFocus(lifecycleScope)
        }
    }

    override fun displayMedicalCases(list: List<MedicalCasePresentation>) {
        adapter.displayMedicalCases(list)
    }

    override fun displayMedicalCase(presentation: MedicalCasePresentation, closeSwipeMenu: TimelinePayloadType.CloseSwipeMenu) {
        adapter.displayMedicalCase(presentation, closeSwipeMenu)
    }

    override fun removeMedicalCase(presentation: MedicalCasePresentation) {
        adapter.removeMedicalCase(presentation)
    }

    override fun showBottomSheet(fragmentNav: FragmentNav) {
        findNavigator().push(fragmentNav)
    }

    override fun openDetailMedicalCase(medicalCaseId: String) {
        // Without a context, when the fragment is not attached, the request is dropped and no
        // activity starts.
        context?.let {
            startActivity(MedicalCaseDetailActivity.createIntent(medicalCaseId, it))
        }
    }

    override fun setLoading(isLoading: Boolean) {
        // Passes the loading container id and the recycler to toggleFragment, switching on
        // isLoading.
        toggleFragment(isLoading, R.id.ega_medical_case_loading_fragment, binding.egaMedicalCaseRecycler)
    }

    override fun refresh() {
        presenter.onRefresh()
    }

    override fun toggleStageView(visibility: Boolean) {
        // GONE, not INVISIBLE, so a hidden action card takes no layout space. The header
        // visibility follows the same flag.
        binding.egaMedicalCaseActionCard.visibility = if (visibility) View.VISIBLE else View.GONE
        binding.egaMedicalCaseHeader.setHeaderVisibility(visibility)
    }
}
