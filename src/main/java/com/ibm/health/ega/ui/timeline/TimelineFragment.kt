/*
 * Shows one filtered timeline of health records and routes every row action to a detail screen, an
 * edit sheet or a delete dialog. Lists published on the view model's timelineFlow reach
 * displayTimeline, are diffed against the adapter's current list and are then dispatched to the
 * adapter. Row callbacks from TimelineAdapter land in the fragment's click handlers, and dialog
 * confirmations find the hosting TimelineFragment again before calling the view model.
 * Pull-to-refresh, pagination callbacks and activity results all lead to doRefresh and so to
 * viewModel.refresh. The fragment must be created through newInstance, since both the view model
 * and the adapter read the filter from the arguments.
 */
package com.ibm.health.ega.ui.timeline

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.android.reactiveState
import com.elvitro.reactivestate.get
import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.ega.android.communication.models.meta.Author
import com.ibm.ega.android.timeline.models.item.TimelineItem
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.common.navigation.android.startActivity
import com.ibm.health.contract.EmbeddedTab
import com.ibm.health.contract.HealthEngineActivity
import com.ibm.health.contract.features.FeaturePromotionItem
import com.ibm.health.ega.ui.EgaModule
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.anamnesis.detail.AnamnesisDetailActivityNav
import com.ibm.health.ega.ui.anamnesis.hints.AnamnesisHintBottomSheetNav
import com.ibm.health.ega.ui.appointment.createSuggestion.CreateSuggestionBottomSheetNav
import com.ibm.health.ega.ui.appointment.createSuggestion.SuggestionStartView
import com.ibm.health.ega.ui.appointment.detail.AppointmentDetailActivity
import com.ibm.health.ega.ui.appointment.edit.AppointmentEditBottomSheetNav
import com.ibm.health.ega.ui.checkup.detail.CheckupDetailActivity
import com.ibm.health.ega.ui.checkup.edit.CheckupEditBottomSheetNav
import com.ibm.health.ega.ui.common.util.Refreshable
import com.ibm.health.ega.ui.condition.detail.ConditionDetailActivity
import com.ibm.health.ega.ui.databinding.EgaTimelineFragmentBinding
import com.ibm.health.ega.ui.datarequest.util.resourceId
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ega.ui.document.detail.DocumentDetailActivity
import com.ibm.health.ega.ui.document.edit.DocumentEditBottomSheetNav
import com.ibm.health.ega.ui.document.entryflow.DocumentTypeSelectionBottomSheet
import com.ibm.health.ega.ui.encounter.ambulant.EncounterAmbulantDetailActivity
import com.ibm.health.ega.ui.encounter.dental.EncounterDentalDetailActivity
import com.ibm.health.ega.ui.encounter.hospital.EncounterHospitalDetailActivity
import com.ibm.health.ega.ui.immunization.detail.ImmunizationDetailActivityNav
import com.ibm.health.ega.ui.immunization.edit.ImmunizationEditBottomSheetNav
import com.ibm.health.ega.ui.medication.detail.MedicationDetailActivity
import com.ibm.health.ega.ui.medication.edit.MedicationEditBottomSheetNav
import com.ibm.health.ega.ui.medication.extension.ActiveMedicationCallBacks
import com.ibm.health.ega.ui.medication.extension.ui.ExtensionAlertBottomSheetNav
import com.ibm.health.ega.ui.timeline.filter.TimelineFilter
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation.AppointmentPresentation
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation.ConditionEndDate
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation.ConditionStartDate
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation.DentalEncounterPresentation
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation.DocumentPresentation
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation.EmptyPresentation
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation.EncounterPresentation
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation.HospitalEncounterPresentation
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation.HuiHeaderPresentation
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation.ImmunizationPresentation
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation.ImportedImmunizationPresentation
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation.ImportedMedicationPresentation
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation.MedicationPresentation
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation.PaginationStatusPresentation
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation.PreventionPresentation
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation.StageViewPresentation
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation.StartTeaserPresentation
import com.ibm.health.ega.ui.timeline.pagination.PaginationListener
import com.ibm.health.ega.ui.timeline.pagination.PaginationStatus
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.OnActivityResultHook
import com.ibm.health.ui.SwipeRefreshLayoutWithPagination
import com.ibm.health.ui.dialog.DeleteDataPoolDialogFragment
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.util.AccessibilityFocusLinearLayoutManager
import com.ibm.health.ui.util.setAccessibilityFocusEnabled
import com.ibm.health.ui.util.tabLayoutAndFabButton

/**
 * Several overrides below, such as showDataPoolDeleted, scrollToTop and paginationResult, are
 * entry points called from outside this file, while the private and internal methods serve the
 * adapter's row callbacks and the dialogs.
 */
class TimelineFragment : CommonBaseFragment(), TimelineEvents, EmbeddedTab,
    Refreshable, ActiveMedicationCallBacks, OnActivityResultHook, PaginationListener {

    private val binding by viewBinding(EgaTimelineFragmentBinding::inflate)

    /**
     * Built on first access, which can come from onViewCreated's autoRun or from the adapter's
     * bound references. It reads timelineFilter, so arguments must already be set or creation
     * throws IllegalArgumentException.
     */
    internal val viewModel by reactiveState {
        // The filter is read once here and keeps its value for the life of this view model.
        val filter = timelineFilter
        TimelineViewModel(
            filter,
            egaDeps.useCases.listTimelineItemsUseCase(),
            egaDeps.timeline.deleteTimelineItemUseCase(),
            egaDeps.useCases.deleteDataPoolUseCase(),
            egaDeps.dataTransfer.getDataPoolSubscriptionsUseCase(),
            egaDeps.dataTransfer.dataPoolSubscriptionInteractor(),
            egaDeps.useCases.activeMedicationUseCase(),
            egaDeps.appointment.store(),
            egaDeps.suggestion.interactor(),
            egaDeps.communication.containedToResourcePractitionerConverter(),
            egaDeps.dataMigration.migrationV1FinishedResultStore,
            scope,
            egaDeps.insuranceChecker()
        )
    }

    /**
     * Lazy, starts with an empty list and is filled only by displayTimeline. The bound references
     * viewModel::onAcceptSuggestion and viewModel::onDeclineSuggestion evaluate viewModel when the
     * adapter is built, so creating the adapter also creates the view model.
     */
    private val timelineAdapter by lazy {
        TimelineAdapter(
            items = emptyList(),
            onItemClickListener = this::onItemClicked,
            onClickDeleteListener = this::onDeleteItemClicked,
            onClickEditListener = this::onEditItemClicked,
            onClickCalendarListener = this::onCalendarItemClicked,
            onClickAcceptListener = viewModel::onAcceptSuggestion,
            onClickDeclineListener = viewModel::onDeclineSuggestion,
            documentActionButtonAction = this::onDocumentActionCardClicked,
            appointmentActionButtonAction = this::openQuestionnaire,
            refreshAction = this::refresh,
            filter = timelineFilter
        )
    }

    /**
     * Re-read from the arguments on every access. A missing argument, or a null from fromName,
     * ends in IllegalArgumentException instead of falling back to a default filter.
     */
    private val timelineFilter: TimelineFilter
        get() = arguments
            ?.getString(ARG_FILTER_NAME)
            ?.let { TimelineFilter.fromName(it) }
            ?: throw IllegalArgumentException("Unknown filter.")

    override val fragment: Fragment get() = this

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setAccessibilityFocusEnabled(false)
        // The adapter and layout manager are attached before autoRun starts, so the first
        // published list has an adapter to diff against.
        with(binding.egaTimelineFragmentRecycler) {
            setFocusSearchForEmbeddedFragment(tabLayoutAndFabButton)
            adapter = timelineAdapter
            layoutManager = AccessibilityFocusLinearLayoutManager(
                requireContext(),
                lifecycleScope,
                null,
                this@with
            )
        }
        setupPullToRefreshLayout()
        // Each list read through get(viewModel.timelineFlow) is handed to displayTimeline, so the
        // adapter always follows the view model's latest list.
        autoRun {
            displayTimeline(get(viewModel.timelineFlow))
        }
    }

    override fun onResume() {
        super.onResume()
        // Load only when nothing is shown yet
        if (timelineAdapter.itemCount == 0) {
            doRefresh()
        }
        // Runs on every resume, including when the refresh above was skipped.
        requestTitleAccessibilityFocus()
    }

    /**
     * All refresh paths in this fragment, including refresh, activity results and pull-to-refresh,
     * end in this single call to the view model.
     */
    override fun doRefresh() {
        viewModel.refresh()
    }

    /**
     * The condition detail is started for EgaModule's result (the data pool to uncheck), which comes back here; a
     * deleted sick leave leaves the list only on a reload, as the conditions are joined when it loads.
     */
    override fun onActivityResultHook(requestCode: Int, resultCode: Int, data: Intent?) {
        (activity as? HealthEngineActivity)?.let { EgaModule.instance.onActivityResult(it, requestCode, resultCode, data) }
        // Reloads after every activity result, whatever the request code or result code.
        refresh()
    }

    override fun refresh() {
        doRefresh()
    }

    override fun onPromotion(item: FeaturePromotionItem?) {
        super.onPromotion(item)
        // The adapter receives the promotion item as given, including null.
        timelineAdapter.setFeaturePromotion(item)
    }

    /**
     * Forward paging is not started here: the flag only asks the view model to page forward after
     * its next reload. Backward paging is requested at once.
     */
    override fun paginate(forward: Boolean) {
        if (forward) viewModel.pageForwardOnReload = true else viewModel.paginateBackward()
    }

    /**
     * The when covers every PaginationStatus, so adding a status breaks compilation here until it
     * is mapped. Overscroll glow is allowed only while no page is pending or requested.
     */
    override fun paginationResult(status: PaginationStatus) {
        with(binding.egaTimelineFragmentRecycler) {
            overScrollMode = when (status) {
                PaginationStatus.NOT_REQUESTED -> View.OVER_SCROLL_IF_CONTENT_SCROLLS
                PaginationStatus.PENDING -> View.OVER_SCROLL_NEVER
                PaginationStatus.REQUESTED -> View.OVER_SCROLL_NEVER
            }
        }
    }

    /**
     * Position 0 is the first row of the adapter's list, whatever type that row has.
     */
    override fun scrollToTop() {
        binding.egaTimelineFragmentRecycler.smoothScrollToPosition(0)
    }

    override fun showAppointmentSuggestion(viewMode: SuggestionStartView) {
        val navigation = CreateSuggestionBottomSheetNav(viewMode = viewMode)
        findNavigator().push(nav = navigation)
    }


    /**
     * This is a two-step flow: confirming the delete opens a second message, and both of its
     * buttons call unsubscribe, with true for the positive button and false for the negative one.
     * Each action finds the TimelineFragment from the dialog's hierarchy at click time instead of
     * using this instance, and does nothing if no fragment is found.
     */
    override fun showDataPoolDeleted(dataPool: DataPool, identifier: String) {
        showDialog(
            EgaDialog.Delete(
                messageRes = R.string.ega_datapool_delete_alert_confirm_title,
                positiveActionColor = com.ibm.ibmhealth_ui_common.R.color.ega_hui_danger,
                positiveAction = { dialog ->
                    dialog.findInHierarchyOrNull<TimelineFragment>()?.showDialog(
                        EgaDialog.Message(
                            titleRes = R.string.ega_datapool_delete_subscription_alert_title,
                            messageRes = R.string.ega_datapool_delete_subscription_alert_message,
                            messageParameter = getDataPoolName(dataPool),
                            positiveButtonText = R.string.ega_service_deactivate_alert_confirm_label,
                            negativeButtonText = R.string.ega_ok,
                            positiveAction = { messageDialog ->
                                messageDialog.findInHierarchyOrNull<TimelineFragment>()
                                    ?.viewModel?.unsubscribe(dataPool, identifier, true)
                            },
                            negativeAction = { messageDialog ->
                                messageDialog.findInHierarchyOrNull<TimelineFragment>()
                                    ?.viewModel?.unsubscribe(dataPool, identifier, false)
                            }
                        )
                    )
                }
            )
        )
    }

    /**
     * The diff compares the adapter's current list with the new one before the swap. The items
     * must be replaced before dispatchUpdatesTo, because the rebinds that dispatch triggers read
     * the adapter's new list.
     */
    private fun displayTimeline(newItems: List<TimelinePresentation>) {
        val diff = DiffUtil.calculateDiff(
            DiffUtilCallback(
                timelineAdapter.items,
                newItems
            )
        )
        timelineAdapter.items = newItems
        diff.dispatchUpdatesTo(timelineAdapter)
        //Hack snapping pagination last item fully into view after requesting new content.
        if (timelineAdapter.items.lastOrNull() is PaginationStatusPresentation) {
            // The index is itemCount - 1, so with 20 rows it scrolls to position 19, where the
            // pagination row sits.
            binding.egaTimelineFragmentRecycler.scrollToPosition(timelineAdapter.itemCount - 1)
        }
    }

    /**
     * Checks are made in this order: with no timelineItem an error dialog shows, an insurance
     * author leads to data pool deletion, an active medication gets its own dialog, and anything
     * else gets the generic delete dialog. The swipe menu is closed first in every case.
     */
    internal fun onDeleteItemClicked(presentation: TimelinePresentation) {
        closeSwipeMenuFor(presentation)
        presentation.timelineItem?.let { timelineItem ->
            if (timelineItem.author is Author.Insurance) {
                showDeleteDataPool(presentation.dataPoolClaim(), timelineItem.identifier)
            } else {
                if (presentation is MedicationPresentation &&
                    presentation.isActiveMedication
                ) {
                    showDeleteMedicationDialog(timelineItem)
                } else {
                    showDeleteTimelineItemDialog(timelineItem)
                }
            }
        } ?: showDialog(EgaDialog.Error())
    }

    /**
     * If resourceId() returns null, no dialog is shown and nothing is deleted. The view model
     * chooses which of the two message strings is displayed.
     */
    private fun showDeleteDataPool(dataPool: DataPool, identifier: String) {
        dataPool.resourceId()?.let { insuranceId ->
            DeleteDataPoolDialogFragment.newInstance(
                EgaDialog.DeleteDataPool(
                    messageRes = viewModel.getInsuranceAlternative(
                        R.string.ega_datapool_delete_alert_message_PKV,
                        R.string.ega_datapool_delete_alert_message_GKV
                    ),
                    dataPoolRes = insuranceId,
                    positiveAction = { dialog ->
                        dialog.findInHierarchyOrNull<TimelineFragment>()
                            ?.viewModel?.onDeleteDataPoolConfirmed(dataPool, identifier)
                    },
                    negativeAction = {}
                )
            ).show(childFragmentManager)
        }
    }

    /**
     * Confirming routes to deleteWithActiveMedication rather than the plain delete used for other
     * items.
     */
    private fun showDeleteMedicationDialog(timelineItem: TimelineItem) {
        showDialog(
            EgaDialog.Delete(
                titleRes = R.string.ega_active_medication_delete_pop_up_title,
                messageRes = R.string.ega_active_medication_delete_pop_up_text,
                positiveAction = { dialog ->
                    dialog.findInHierarchyOrNull<TimelineFragment>()
                        ?.viewModel?.deleteWithActiveMedication(timelineItem)
                }
            )
        )
    }

    /**
     * Only the positive action is set; the dialog's other buttons use EgaDialog.Delete's defaults.
     */
    private fun showDeleteTimelineItemDialog(timelineItem: TimelineItem) {
        showDialog(
            EgaDialog.Delete(
                positiveAction = { dialog ->
                    dialog.findInHierarchyOrNull<TimelineFragment>()
                        ?.viewModel?.delete(timelineItem)
                }
            )
        )
    }

    /**
     * Only a progress of exactly 0f opens the hint sheet; any other value, such as 0.5f, opens the
     * questionnaire detail.
     */
    internal fun openQuestionnaire(progress: Float) {
        if (progress == 0f) {
            findNavigator().push(nav = AnamnesisHintBottomSheetNav())
        } else {
            requireContext().startActivity(AnamnesisDetailActivityNav())
        }
    }

    /**
     * This is meant only for MedicationPresentation rows. Any other type throws ClassCastException
     * at the cast.
     */
    internal fun onCalendarItemClicked(item: TimelinePresentation) {
        closeSwipeMenuFor(item)
        val medication = (item as MedicationPresentation).item

        findNavigator().push(
            ExtensionAlertBottomSheetNav(
                medication.identifier,
                getString(
                    R.string.ega_active_medication_input_title,
                    medication.title
                ),
                null
            )
        )
    }

    internal fun onDocumentActionCardClicked() {
        findNavigator().push(DocumentTypeSelectionBottomSheet())
    }

    /**
     * A row without an id, or of a type with no edit sheet (for example the imported
     * presentations), does nothing.
     */
    internal fun onEditItemClicked(item: TimelinePresentation) {
        closeSwipeMenuFor(item)
        val id = item.id ?: return
        val navigation = when (item) {
            is ImmunizationPresentation -> ImmunizationEditBottomSheetNav(
                entryId = id
            )
            is MedicationPresentation -> MedicationEditBottomSheetNav(
                entryId = id
            )
            is DocumentPresentation -> DocumentEditBottomSheetNav(
                documentId = id
            )
            is AppointmentPresentation -> AppointmentEditBottomSheetNav(
                entryId = id
            )
            is PreventionPresentation -> CheckupEditBottomSheetNav(
                entryId = id
            )
            else -> null
        }
        navigation?.let { findNavigator().push(nav = it) }
    }

    /**
     * Rows without an id are ignored. The when takes the first matching branch, so the hospital
     * encounter branch is checked before the general EncounterPresentation branch. Condition rows
     * are started for a result with request code 1, and any row type not listed does nothing.
     */
    fun onItemClicked(item: TimelinePresentation) {
        val id = item.id ?: return
        when (item) {
            is AppointmentPresentation ->
                startActivity(
                    AppointmentDetailActivity.createIntent(
                        id,
                        requireContext()
                    )
                )
            is DocumentPresentation ->
                startActivity(
                    DocumentDetailActivity.createIntent(
                        id,
                        requireContext()
                    )
                )
            is ImmunizationPresentation,
            is ImportedImmunizationPresentation -> {
                requireContext().startActivity(
                    ImmunizationDetailActivityNav(
                        immunizationId = id
                    )
                )
            }
            is MedicationPresentation ->
                startActivity(
                    MedicationDetailActivity.createIntent(
                        id,
                        requireContext()
                    )
                )
            is ImportedMedicationPresentation ->
                egaDeps.navigators.medicationNavigator(findNavigator())
                    .openImportedMedicationDetail(id)
            is HospitalEncounterPresentation ->
                startActivity(
                    EncounterHospitalDetailActivity.createIntent(
                        id,
                        requireContext()
                    )
                )
            is EncounterPresentation ->
                startActivity(
                    EncounterAmbulantDetailActivity.createIntent(
                        id,
                        requireContext()
                    )
                )
            is ConditionStartDate,
            is ConditionEndDate ->
                startActivityForResult(
                    ConditionDetailActivity.createIntent(
                        id,
                        requireContext()
                    ), 1
                )
            is PreventionPresentation ->
                startActivity(
                    CheckupDetailActivity.createIntent(
                        id,
                        requireContext()
                    )
                )
            is DentalEncounterPresentation ->
                startActivity(
                    EncounterDentalDetailActivity.createIntent(
                        id,
                        requireContext()
                    )
                )
            is StageViewPresentation ->
                openQuestionnaire(item.progress)
            else -> {
            }
        }
    }

    /**
     * Provides the text passed as messageParameter in the subscription dialog of
     * showDataPoolDeleted. Only these five pools get a name string, and any other pool gets an
     * empty name.
     */
    private fun getDataPoolName(dataPool: DataPool): String {
        return when (dataPool) {
            DataPool.MedicationDispense ->
                getString(R.string.ega_datarequest_medication_dispense)
            DataPool.AmbulantClaim ->
                getString(R.string.ega_datarequest_ambulant_claim)
            DataPool.DentalClaim ->
                getString(R.string.ega_datarequest_dental_claim)
            DataPool.HospitalClaim ->
                getString(R.string.ega_datarequest_hospital_claim)
            DataPool.Disability ->
                getString(R.string.ega_datarequest_disability)
            else -> ""
        }
    }

    /**
     * The positive action is empty, so neither choice in this dialog starts any work from this
     * fragment.
     */
    override fun showFetchInsuranceDataAfterMigration() {
        showDialog(
            EgaDialog.Message(
                titleRes = R.string.ega_registration_renewal_data_request_title,
                messageRes = R.string.ega_registration_renewal_data_request_message,
                positiveButtonText = R.string.ega_registration_renewal_data_request_cta,
                negativeButtonText = R.string.ega_no,
                positiveAction = { /*no-op*/ }
            )
        )
    }

    /**
     * indexOf matches by equals, so the first row equal to the item is targeted, and an item not
     * in the list (-1) is skipped. The CloseSwipeMenu payload asks the adapter for a partial
     * rebind of that row only, not a full one.
     */
    private fun closeSwipeMenuFor(item: TimelinePresentation) {
        timelineAdapter.items.indexOf(item).takeIf { it >= 0 }?.let {
            timelineAdapter.notifyItemChanged(
                it,
                TimelinePayloadType.CloseSwipeMenu
            )
        }
    }

    /**
     * Both edge-paging gestures call the view model directly. This differs from paginate, where
     * forward paging is only deferred.
     */
    private fun setupPullToRefreshLayout() {
        with(binding.egaTimelinePullToRefresh) {
            paginationCallback = object : SwipeRefreshLayoutWithPagination.PaginationCallback {
                override fun onPageForward() {
                    viewModel.paginateForward()
                }

                override fun onPageBackward() {
                    viewModel.paginateBackward()
                }
            }
            setOnRefreshListener {
                // The spinner is hidden at once rather than kept until the reload finishes. The pull
                // at the top also pages forward: the reload would drop that page, so it is asked for again
                // once the reloaded list is there.
                isRefreshing = false
                viewModel.pageForwardOnReload = true
                doRefresh()
            }
        }
    }

    private fun requestTitleAccessibilityFocus() {
        // Rebinds every row of whatever adapter is attached, with no diff.
        binding.egaTimelineFragmentRecycler.adapter?.notifyDataSetChanged()
    }

    /**
     * Moves the focus into the timeline content, preferring the start teaser,
     * then a visible action card of the header, then the list itself.
     */
    override fun requestContentFocus(): Boolean {
        // An empty list returns false, leaving the caller to move focus somewhere else.
        if (timelineAdapter.items.isEmpty()) return false
        val recycler = binding.egaTimelineFragmentRecycler
        var targetPosition: Int? = timelineAdapter.items
            .indexOfFirst { it is StartTeaserPresentation }.takeIf { it >= 0 }
        if (targetPosition != null) {
            // recycler[...] is the ViewGroup child at that index, taken from the same index as the
            // adapter list.
            return recycler[targetPosition].requestFocus()
        }

        targetPosition = timelineAdapter.items
            .indexOfFirst { it is HuiHeaderPresentation }.takeIf { it >= 0 }
        if (targetPosition != null) {
            // If the header's action card is missing or not visible, the method falls through to
            // focusing the list.
            recycler[targetPosition]
                .findViewById<View?>(R.id.ega_timeline_action_card)
                ?.takeIf { it.isVisible }
                ?.let { return it.requestFocus() }
        }

        // A scroll possible in either direction, down (1) or up (-1), counts.
        val hasScrolling = recycler.canScrollVertically(1) ||
            recycler.canScrollVertically(-1)
        // When the list holds the empty placeholder, the recycler takes focus only if it can
        // scroll; otherwise it always asks for focus.
        return if (timelineAdapter.items.any { it is EmptyPresentation }) {
            hasScrolling && recycler.requestFocus()
        } else {
            recycler.requestFocus()
        }
    }

    override fun onAddToActiveMedicationComplete() {
        refresh()
    }

    /**
     * DiffUtil callback: identity is decided by identify(), and contents by data equality of the
     * whole presentation.
     */
    class DiffUtilCallback(
        private val old: List<TimelinePresentation>,
        private val new: List<TimelinePresentation>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = old.size

        override fun getNewListSize() = new.size

        /**
         * Both indices are bounds-checked before identify() is compared; an index out of range
         * counts as a different item.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            (old.size > oldItemPosition && new.size > newItemPosition) &&
                old[oldItemPosition].identify() == new[newItemPosition].identify()

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            old[oldItemPosition] == new[newItemPosition]
    }

    companion object {

        private const val ARG_FILTER_NAME = "FILTER"

        /**
         * The filter is stored by its enum name and read back through TimelineFilter.fromName in
         * timelineFilter. When no filter is passed, ALL is used.
         */
        fun newInstance(filter: TimelineFilter = TimelineFilter.ALL): TimelineFragment =
            TimelineFragment().apply {
                // The bundle is sized for its single entry.
                arguments = Bundle(1).apply {
                    putString(ARG_FILTER_NAME, filter.name)
                }
            }
    }
}
