/*
 * Shows the immunizations of one group, named by the navigation arguments, as a list under a
 * header that can also show a status stage. The presenter is built lazily from the app's
 * dependencies, bound in onStart and unbound in onStop, and while bound it calls back into the
 * view methods here to draw stages, fill the list or navigate. The adapter passes item clicks,
 * deletes, edits and menu opens straight to the presenter. Refresh requests from bottom sheets and
 * from the Refreshable contract both reload the list through the presenter.
 */
package com.ibm.health.ega.ui.immunization.group

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.FragmentDestination
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.common.navigation.android.startActivity
import com.ibm.health.ega.ui.databinding.EgaImmunizationGroupBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ega.ui.immunization.detail.ImmunizationDetailActivityNav
import com.ibm.health.ega.ui.immunization.group.ImmunizationGroupPresenter.ImmunizationPresentation
import com.ibm.health.ega.ui.immunization.group.ImmunizationGroupPresenter.StatusPresentation
import com.ibm.health.ega.ui.timeline.TimelinePayloadType
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.bottomsheet.RefreshListener
import com.ibm.health.ui.util.addDefaultItemDecoration
import com.ibm.health.ui.util.setOrHideIfEmpty

class ImmunizationGroupFragment :
    ImmunizationGroupView,
    RefreshListener,
    CommonBaseFragment() {

    /**
     * Read lazily from the fragment arguments; the group name is used for the presenter and the
     * header title.
     */
    val args by lazy { getArgs<ImmunizationGroupFragmentNav>() }

    /**
     * Created on first access, which is in onViewCreated: building the adapter takes bound
     * references to presenter methods and so forces it. The same instance then lasts for the whole
     * fragment, across view recreation.
     */
    internal val presenter by lazy {
        ImmunizationGroupPresenter(
            getEgaDeps().profile.userProfileInteractor(),
            getEgaDeps().immunization.statusGroupUseCase(),
            getEgaDeps().immunization.groupUseCase(),
            getEgaDeps().immunization.interactor(),
            getEgaDeps().notification.immunizationNotificationUseCase(),
            getEgaDeps().immunization.consentInteractor(),
            args.groupName,
            store = getEgaDeps().immunization.immunizationDataStore(),
            vaccineCodeStore = getEgaDeps().immunization.immunizationVaccineCodeStore(),
            scheduler = getEgaDeps().schedulerProvider)
    }

    val binding by viewBinding(EgaImmunizationGroupBinding::inflate)

    /**
     * The four callbacks are bound to this fragment's presenter when the adapter is first created.
     */
    private val immunizationAdapter by lazy {
        ImmunizationGroupAdapter(
            presenter::onItemClicked,
            presenter::onDeleteItemClicked,
            presenter::onEditItemClicked,
            presenter::onItemMenuOpened)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initDetailViewHeader()
        initRecyclerView()
    }

    override fun onStart() {
        super.onStart()
        presenter.bind(this)
    }

    /**
     * Unbinding before super.onStop stops the presenter from calling the view once the fragment is
     * no longer started.
     */
    override fun onStop() {
        presenter.unbind()
        super.onStop()
    }

    /**
     * Hides the action card and the warning text. The success container is shown and filled only
     * for a non-null status; with null it keeps its previous visibility.
     */
    override fun displaySuccessStageView(status: StatusPresentation?) {
        binding.egaDvHeader.setBottomViewVisibility(false)
        binding.egaDetailWarningText.visibility = View.GONE
        status?.let {
            binding.egaDetailSuccessContainer.visibility = View.VISIBLE
            binding.egaDetailSuccessContainer.let { container ->
                container.title = getString(status.titleRes)
                container.subtitle = getString(status.hintRes, status.dateArgument)
            }
        }
    }

    /**
     * Attaches the action card as the header's bottom view and shows it. With a null status, the
     * warning text and card subtitle keep their old content.
     */
    override fun displayAddStageView(status: StatusPresentation?) {
        binding.egaDvHeader.let {
            it.setBottomView(binding.egaDetailActionCard)
            it.setBottomViewVisibility(true)
        }
        binding.egaDetailSuccessContainer.visibility = View.GONE

        status?.let {
            binding.egaDetailWarningText.setOrHideIfEmpty(getString(status.titleRes))
            binding.egaDetailActionCard.setSubtitle(
                getString(status.hintRes, status.dateArgument))
        }
    }

    override fun hideStageView() {
        binding.egaDvHeader.setBottomViewVisibility(false)
        binding.egaDetailWarningText.visibility = View.GONE
        binding.egaDetailSuccessContainer.visibility = View.GONE
    }

    override fun displayImmunizations(immunizations: List<ImmunizationPresentation>) {
        immunizationAdapter.submitList(immunizations)
    }

    override fun displayImmunizationItem(
        item: ImmunizationPresentation,
        payloadType: TimelinePayloadType
    ) {
        // Finds the item by equality; if indexOf gives -1, the call does nothing.
        val index = immunizationAdapter.currentList.indexOf(item).takeIf { it >= 0 } ?: return
        // currentList is read-only, so a copy is edited. For example, with [a, b, c] and an item
        // equal to b, index 1 yields [a, item, c].
        val updated = immunizationAdapter.currentList.toMutableList().also { it[index] = item }
        // The payload is sent only after the diff has been applied, so the change notice hits the
        // new row at that index.
        immunizationAdapter.submitList(updated) {
            immunizationAdapter.notifyItemChanged(index, payloadType)
        }
    }

    override fun openImmunizationDetail(itemId: String) {
        requireContext().startActivity(ImmunizationDetailActivityNav(itemId))
    }

    override fun showBottomSheet(nav: FragmentDestination) {
        findNavigator().push(nav)
    }

    override fun triggerBackPressed() {
        // Does nothing when the fragment is not attached to an activity.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /** refresh from [RefreshListener] (BottomSheets) */
    override fun onRequestRefresh() = presenter.getImmunizationList()

    /** refresh from [Refreshable] */
    override fun refresh() = presenter.getImmunizationList()

    private fun initDetailViewHeader() {
        binding.egaDvHeader.apply {
            setupToolbar(this@ImmunizationGroupFragment)
        }

        binding.egaDetailActionCard.setOnClickListener {
            presenter.onStatusClicked()
        }

        // A null group name gives an empty title.
        binding.egaDvHeader.setupHeader(
            title = args.groupName.orEmpty(),
            scope = lifecycleScope)
    }

    private fun initRecyclerView() {
        binding.egaImmunizationList.apply {
            addDefaultItemDecoration()
            adapter = immunizationAdapter
            // Nested scrolling is turned off so the list does not take part in nested scrolling
            // with its parent.
            ViewCompat.setNestedScrollingEnabled(this, false)
        }
    }
}
