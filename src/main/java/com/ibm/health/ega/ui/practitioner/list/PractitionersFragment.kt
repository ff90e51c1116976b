/*
 * Shows the user's practitioner list inside an embedded tab, letting a presenter do the loading,
 * hiding and list generation while the fragment only renders what it is told. The presenter is
 * bound in onResume and unbound in onPause, and while bound it calls back through the
 * PractitionersView methods. Those calls fill the adapter, switch the loading indicator, toggle
 * the error and empty states, and rewrite the header subtitle. Taps on rows open the detail screen
 * directly, while menu-open and hide actions from rows go back to the presenter.
 */
package com.ibm.health.ega.ui.practitioner.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.contract.EmbeddedTab
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.databinding.EgaPractitionerPractitionersFragmentBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ega.ui.practitioner.detail.PractitionerDetailActivity
import com.ibm.health.ega.ui.practitioner.detail.hidden.HiddenPractitionerDetailActivity
import com.ibm.health.ega.ui.timeline.TimelinePayloadType
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.popupmenu.EgaPopupMenu
import com.ibm.health.ui.util.AccessibilityFocusLinearLayoutManager
import com.ibm.health.ui.util.getSpanned
import com.ibm.health.ui.util.tabLayoutAndFabButton
import com.ibm.health.ui.util.setAccessibilityFocusEnabled
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * This class is responsible for managing the list of doctors.
 */
class PractitionersFragment : CommonBaseFragment(), PractitionersView, EmbeddedTab {

    private val binding by viewBinding(EgaPractitionerPractitionersFragmentBinding::inflate)
    /**
     * Dependencies come from getEgaDeps; the popupMenuItems initializer reads this during
     * construction, so the presenter is built when the fragment is created, not on first view use.
     */
    private val presenter by lazy {
        PractitionersPresenter(
            practitionerInteractor = getEgaDeps().practitioner.interactor(), generatePractitionersUseCase = getEgaDeps().practitioner.generatePractitionersUseCase(),
            organizationInfoProvider = getEgaDeps().organization.infoProvider(),
            presentationMapper = getEgaDeps().practitioner.practitionerDetailPresentationMapper(),
            practitionerPresentationFilter = getEgaDeps().practitioner.presentationFilter(), scheduler = getEgaDeps().schedulerProvider,
            insuranceChecker = getEgaDeps().insuranceChecker()
        )
    }
    private val adapter by lazy {
        PractitionersAdapter(
            onItemClickListener = { startActivity(PractitionerDetailActivity.createIntent(it.identifier, requireContext())) },
            onItemMenuOpenedListener = presenter::onItemMenuOpened, onHideClickListener = presenter::onHide
        )
    }
    /**
     * Built once at construction: when isGenerateListButtonActive() is false, the list is empty
     * and the header gets no popup items; later changes to that flag do not rebuild it.
     */
    private val popupMenuItems = listOfNotNull(
        takeIf { presenter.isGenerateListButtonActive() }?.let {
            EgaPopupMenu.Item(textRes = R.string.ega_doctors_hidden_doctors, iconRes = com.ibm.health.ui.R.drawable.ega_hide)
        }
    )

    /**
     * Sets up the recycler, then the header menu and click actions, then the default
     * insurance-based subtitle, which setRefreshDate or setListState may overwrite later.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setAccessibilityFocusEnabled(false)
        binding.egaPractitionersFragmentRecycler.adapter = adapter
        binding.egaPractitionersFragmentRecycler.layoutManager =
            AccessibilityFocusLinearLayoutManager(requireContext(), lifecycleScope, binding.egaPractitionersContent)
        setMenuItemsAndListeners()
        setHeaderAndDescription()
    }

    /**
     * Binding here and unbinding in onPause means presenter callbacks reach the views only while
     * the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        presenter.bind(this)
        binding.egaPractitionersContent.requestTitleAccessibilityFocus(lifecycleScope)
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    /**
     * Passes true so the presenter reloads instead of reusing the current list.
     */
    override fun refresh() {
        presenter.loadList(true)
    }

    override fun displayPractitioners(
        presentations: List<PractitionerPresentation>, diffUtilsResult: DiffUtil.DiffResult?
    ) = adapter.displayPractitioners(presentations, diffUtilsResult)

    override fun displayPractitioner(presentation: PractitionerPresentation, closeSwipeMenu: TimelinePayloadType.CloseSwipeMenu) {
        adapter.displayPractitioner(presentation, closeSwipeMenu)
    }

    override fun hidePractitioner(identifier: String) = adapter.removePractitioner(identifier)

    /**
     * Guarded so a running inbox load, which shows the indicator with text, is not reduced to a
     * bare spinner when an import load starts.
     */
    override fun showLoadingForImportedPractitioners() {
        if (binding.egaLoadingPractitioners.visibility != View.VISIBLE) {
            binding.egaLoadingPractitioners.isVisible = true
            binding.egaLoadingPractitioners.hideLoadingText()
        }
    }

    override fun showLoadingForInboxPractitioners() {
        binding.egaLoadingPractitioners.isVisible = true
        binding.egaLoadingPractitioners.showLoadingText()
    }

    /**
     * Leaves the indicator up while its text is showing. For example, inbox load shows text,
     * import starts and does nothing, import ends and keeps it, and only
     * hideLoadingForInboxPractitioners hides it.
     */
    override fun hideLoadingForImportedPractitioners() {
        if (!binding.egaLoadingPractitioners.isLoadingTextVisible()) {
            binding.egaLoadingPractitioners.isVisible = false
        }
    }

    override fun hideLoadingForInboxPractitioners() {
        binding.egaLoadingPractitioners.isVisible = false
    }

    override fun setRefreshDate(date: LocalDate?) {
        // Subtitle is the timestamp label, plus a space and the medium-style date when one is
        // given; a null date leaves the label alone.
        binding.egaPractitionersContent.setHeaderSubtitle(getString(R.string.ega_doctors_timestamp_label) + date?.let { " ${it.format(formatter)}" }.orEmpty())
        // Tapping the refresh-date subtitle regenerates the list; setListState(true) clears this
        // action again.
        binding.egaPractitionersContent.setHeaderSubtitleClickListenerAction {
            presenter.generatePractitionersList()
        }
        binding.egaPractitionersContent.setDescriptionIcon(
            ContextCompat.getDrawable(requireContext(), com.ibm.health.ui.R.drawable.ega_practitioner_ic_refresh_white)
        )
    }

    override fun navigateToHiddenPractitioners() {
        val intent = Intent(context, HiddenPractitionerDetailActivity::class.java)
        startActivity(intent)
    }

    /**
     * true shows the content and hides the error state; false does the reverse.
     */
    override fun toggleStageView(visibility: Boolean) {
        binding.egaPractitionersErrorState.root.isVisible = !visibility
        binding.egaPractitionersContent.isVisible = visibility
    }

    override fun enableGenerateButton() {
        binding.egaPractitionersGenerateActionCard.isEnabled = true
    }

    override fun disableGenerateButton() {
        binding.egaPractitionersGenerateActionCard.isEnabled = false
    }

    /**
     * An empty list swaps the refresh-date header back to the insurance-specific description and
     * drops its click action and icon; a non-empty list leaves the header untouched.
     */
    override fun setListState(isEmpty: Boolean) {
        binding.egaPractitionerListEmptyView.root.isVisible = isEmpty
        binding.egaPractitionersFragmentRecyclerTitle.isVisible = !isEmpty
        binding.egaPractitionersFragmentRecycler.isVisible = !isEmpty
        if (isEmpty) {
            binding.egaPractitionersContent.setHeaderSubtitleClickListenerAction { /* no-op */ }
            binding.egaPractitionersContent.setHeaderSubtitle(
                presenter.getInsuranceAlternative(
                    R.string.ega_doctors_header_description_PKV, R.string.ega_doctors_header_description_GKV
                ).getSpanned().toString()
            )
            binding.egaPractitionersContent.setDescriptionIcon(null)
        }
    }

    private fun setMenuItemsAndListeners() {
        // Tapping the error text reloads with refresh = true; the view is found by id on the
        // fragment's view rather than through the binding.
        this.view?.findViewById<View>(com.ibm.health.ui.R.id.ega_timeline_error_text)?.setOnClickListener { presenter.loadList(refresh = true) }
        binding.egaPractitionersGenerateActionCard.setClickAction { presenter.generatePractitionersList() }
        binding.egaPractitionersContent.setupHeaderOnly(
            popupItems = popupMenuItems, popupItemClickListener = { item ->
                when (item.textRes) {
                    R.string.ega_doctors_hidden_doctors -> {
                        presenter.onHiddenPractitionersMenuSelected()
                    }
                }
            }
        )
    }

    /**
     * Picks the private or statutory insurance description via the presenter and renders its
     * spanned markup as plain text.
     */
    private fun setHeaderAndDescription() {
        binding.egaPractitionersContent.setHeaderSubtitle(
            presenter.getInsuranceAlternative(
                R.string.ega_doctors_header_description_PKV, R.string.ega_doctors_header_description_GKV
            ).getSpanned().toString()
        )
        binding.egaPractitionersContent.setDescriptionIcon(null)
        // Lets keyboard focus search leave the scroll view toward the shared tab layout and
        // floating action button.
        binding.egaPractitionersContent.nestedScrollView.setFocusSearchForEmbeddedFragment(
            targetViews = tabLayoutAndFabButton
        )
    }

    override fun getDoctorPlaceHolderString(): String = getString(R.string.ega_doctors_name_placeholder)

    override val fragment: Fragment get() = this

    override fun doRefresh() {
        refresh()
    }

    /**
     * Focus goes to the header menu when it is visible, otherwise to the generate card.
     */
    override fun requestContentFocus(): Boolean =
        (binding.egaPractitionersContent.menu.takeIf { it.isVisible } ?: binding.egaPractitionersGenerateActionCard).requestFocus()

    /**
     * A new formatter is created on each access, so it follows the current default locale.
     */
    private val formatter: DateTimeFormatter
        get() = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)

    companion object {

        fun newInstance() = PractitionersFragment()
    }

    /**
     * Showing the card also attaches it as the content's bottom view; hiding it does not detach
     * it.
     */
    override fun showGenerateActionButton() {
        binding.egaPractitionersGenerateActionCard.isVisible = true
        binding.egaPractitionersContent.setBottomView(binding.egaPractitionersGenerateActionCard)
    }

    override fun hideGenerateActionButton() {
        binding.egaPractitionersGenerateActionCard.isVisible = false
    }
}
