/*
 * Drives the medication tab: a header with a popup menu, an action card for the medication plan
 * and reminders, a list of active medications, and a paged medication timeline below them. The
 * view model owns the data, and four autoRun blocks in onViewCreated read its state and push it
 * into the views. Clicks from both adapters, the menu and the card come back here and become view
 * model calls, dialogs, navigator pushes or activity starts. onResume hooks scroll-driven
 * pagination to the header's scroll listener and reloads the data; onPause closes the popup and
 * any open tracking dialogs. Both displayTimeline and displayMedicationPlan end in
 * updateRecyclerView, which decides whether the timeline list and its title show, based on both
 * lists.
 */
package com.ibm.health.ega.ui.medication.list

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.marginBottom
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.android.reactiveState
import com.elvitro.reactivestate.get
import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.android.communication.models.items.MedicationDaytime
import com.ibm.ega.android.communication.models.meta.Author
import com.ibm.ega.android.timeline.models.item.TimelineType
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.contract.EmbeddedTab
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.databinding.EgaMedicationsMedicationFragmentBinding
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ega.ui.medication.detail.MedicationDetailActivity
import com.ibm.health.ega.ui.medication.edit.MedicationEditBottomSheetNav
import com.ibm.health.ega.ui.medication.extension.ActiveMedicationCallBacks
import com.ibm.health.ega.ui.medication.extension.ui.ExtensionAlertBottomSheetNav
import com.ibm.health.ega.ui.medication.list.presentation.ActiveMedicationAdapter
import com.ibm.health.ega.ui.medication.model.ActiveCompositionTracking
import com.ibm.health.ega.ui.medication.model.ActiveMedicationBundle
import com.ibm.health.ega.ui.medication.model.ActiveMedicationItem
import com.ibm.health.ega.ui.medication.plan.details.MedicationFragmentType
import com.ibm.health.ega.ui.medication.plan.details.MedicationPlanDetailActivity
import com.ibm.health.ega.ui.medication.plan.share.MedicationPlanShareActivity
import com.ibm.health.ega.ui.medication.reminder.MedicationReminderBottomSheet
import com.ibm.health.ega.ui.medication.reminder.MedicationReminderBottomSheetNav
import com.ibm.health.ega.ui.medication.reminder.tracking.MedicationTrackingDialog
import com.ibm.health.ega.ui.timeline.TimelineAdapter
import com.ibm.health.ega.ui.timeline.TimelinePayloadType
import com.ibm.health.ega.ui.timeline.filter.TimelineFilter
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation
import com.ibm.health.ega.ui.timeline.pagination.PaginationStatus
import com.ibm.health.ega.ui.timeline.util.isOwnEntry
import com.ibm.health.ega.ui.timeline.view.NestedScrollViewChangeListener
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate
import com.ibm.health.ui.decorations.EgaDividerItemDecoration
import com.ibm.health.ui.dialog.DeleteDataPoolDialogFragment
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.popupmenu.EgaPopupMenu
import com.ibm.health.ui.util.AccessibilityFocusLinearLayoutManager
import com.ibm.health.ui.util.setAccessibilityFocusEnabled
import com.ibm.health.ui.util.tabLayoutAndFabButton
import com.ibm.health.ui.util.toggleFragment
import java.time.LocalTime
import java.util.HashMap
import kotlinx.coroutines.launch

/**
 * Implements the callbacks that the adapters, the bottom sheets, the reminder sheet and the
 * embedding tab host call into; most of them end in a view model call or a navigation step.
 */
class MedicationFragment : CommonBaseFragment(), MedicationEvents,
    ActiveMedicationCallBacks, BottomSheetDelegate, EmbeddedTab,
    ActiveMedicationAdapter.ActiveMedicationAdapterClickListener,
    MedicationReminderBottomSheet.ClosingListener {
    internal val binding by viewBinding(EgaMedicationsMedicationFragmentBinding::inflate)

    /**
     * The view model is built with this fragment's scope; the lazy adapters and listeners below
     * read it on first use.
     */
    internal val viewModel by reactiveState { MedicationViewModel(scope = scope) }

    /**
     * Lazy, so it is only built once the view exists and the view model can be used. Four of the
     * click callbacks are left as no-ops, and the adapter asks for more data through
     * loadMedicationData. It starts empty and is filled by displayTimeline.
     */
    private val timelineAdapter by lazy {
        TimelineAdapter(
            emptyList(),
            { onItemClicked(it) },
            { onDeleteItemClicked(it) },
            { onEditItemClicked(it) },
            { onCalendarItemClicked(it) },
            {},
            {},
            {},
            {},
            viewModel::loadMedicationData,
            TimelineFilter.MEDICATION
        )
    }

    private val medicationAdapter by lazy {
        ActiveMedicationAdapter(this)
    }

    /**
     * One shared instance: the header gets it as its scroll listener in initHeaderView, and its
     * observable goes to the view model in onResume, so scrolling the header drives pagination.
     */
    private val nestedScrollViewOnScrollChangeListener: NestedScrollViewChangeListener by lazy {
        NestedScrollViewChangeListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, not onViewCreated, so the tracking dialog's result can reach
        // this fragment even if the view was recreated meanwhile. The bundle carries the selected
        // daytimes as a serialized HashMap plus a checked flag; toMap copies them into a read-only
        // map for the view model.
        setFragmentResultListener("MedicationTrackingDialog.ResultKey") { _, bundle ->
            val times = bundle.getSerializable("MedicationTrackingDialog.ResultKey.Times") as HashMap<String, MedicationDaytime>
            val checked = bundle.getBoolean("MedicationTrackingDialog.ResultKey.Checked")
            viewModel.onMedicationTrackingStatusChange(times.toMap(), checked)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Accessibility focus is turned off on the root, so it does not go to the whole screen as
        // one block; focus goes to the controls chosen in requestContentFocus and the focusable
        // flags set below.
        binding.root.setAccessibilityFocusEnabled(false)
        autoRun {
            // A null timeline counts as an empty list, so displayTimeline always gets a list to
            // diff against.
            val timeline = get(viewModel.timelineFlow) ?: emptyList()
            toggleStageView(viewModel.isMedPlanActivated)
            displayTimeline(timeline)
        }
        // Splits the medication bundle into the bundle and the reminder flag. With a bundle, the
        // menu and the card are built from it; without one, the menu is hidden and the plan is
        // shown with no id, reminders off and no items.
        autoRun {
            get(viewModel.medicationBundle).let { (bundle, reminder) ->
                if (bundle != null) {
                    setMenuItems(bundle)
                    displayMedicationPlan(bundle.medicationPlanId, reminder, bundle.activeMedicationItems)
                } else {
                    binding.egaMedicationsMedicationPlanHeader.setMenuVisibility(false)
                    displayMedicationPlan(null, false, null)
                }
                // The subtitle says a plan exists only when the bundle carries a plan id; a null
                // bundle counts as no plan.
                setupHeaderSubtitle(bundle?.medicationPlanId != null)
            }
        }
        autoRun {
            get(viewModel.timings)?.let { medicationAdapter.setReminderTimings(it) }
        }
        autoRun {
            // While a page is pending or requested, overscroll is off, so no glow or bounce fights
            // the loading row; once nothing is requested, overscroll comes back, but only if the
            // content can scroll.
            binding.egaMedicationsMedicationFragmentRecycler.overScrollMode = when (get(viewModel.paginationResults)) {
                PaginationStatus.PENDING, PaginationStatus.REQUESTED -> View.OVER_SCROLL_NEVER
                PaginationStatus.NOT_REQUESTED -> View.OVER_SCROLL_IF_CONTENT_SCROLLS
            }
        }
        // Runs after the autoRun blocks are registered, so setupHeaderOnly here sets the default
        // title and subtitle, which setupHeaderSubtitle and setMenuItems later update.
        initHeaderView()
        initRecyclerViews()
    }

    override val fragment: Fragment get() = this

    private fun initHeaderView() {
        with(binding) {
            val headerSubtitle = getString(R.string.ega_medication_header_text)
            val headerTitle = getString(R.string.ega_tab_medication_title)
            egaMedicationsMedicationPlanHeader.setupHeaderOnly(
                headerTitle, headerSubtitle, scope = lifecycleScope
            )
            egaMedicationsMedicationPlanHeader.setOnScrollChangeListener(nestedScrollViewOnScrollChangeListener)
            // Lets focus search move from the header's scroll view out to the host's tab layout
            // and FAB, since this fragment is embedded as a tab.
            egaMedicationsMedicationPlanHeader.nestedScrollView.setFocusSearchForEmbeddedFragment(tabLayoutAndFabButton)
        }
    }

    override fun onResume() {
        super.onResume()
        // Pagination is hooked to the scroll observable on each resume, then the bottom padding is
        // set if the header has no bottom view yet, and the data is reloaded.
        viewModel.observePagination(nestedScrollViewOnScrollChangeListener.observable)
        if (!binding.egaMedicationsMedicationPlanHeader.isBottomViewSet()) {
            placeActionHeader()
        }
        doRefresh()
    }

    override fun onPause() {
        super.onPause()
        binding.egaMedicationsMedicationPlanHeader.dismissMenuPopup()
        // Dialogs are closed on pause so none stays on top of a fragment that is no longer in
        // front.
        dismissCompositionTrackingDialog()
    }

    override fun startAddToActiveMedication(medicationId: String, medicationName: String, displayHint: String?) {
        findNavigator().push(
            ExtensionAlertBottomSheetNav(
                medicationId,
                getString(R.string.ega_active_medication_input_title, medicationName),
                displayHint
            )
        )
    }

    /**
     * The dialog goes into the parent fragment manager; its result comes back through the listener
     * set in onCreate, and dismissCompositionTrackingDialog finds it there again by type.
     */
    override fun showCompositionTrackingDialog(activeCompositionTracking: List<ActiveCompositionTracking>) {
        parentFragmentManager.let {
            MedicationTrackingDialog
                .createInstance(activeCompositionTracking)
                .show(it)
        }
    }

    /**
     * Only the reminder flag is used; the daytime and time of the clicked header are ignored, and
     * the whole reminder sheet opens.
     */
    override fun onHeaderClicked(medicationDaytime: MedicationDaytime, isReminderActive: Boolean, time: LocalTime) {
        showReminderBottomSheet(isReminderActive)
    }

    /**
     * Items without an identifier are ignored, since the extension sheet needs a medication id.
     */
    override fun onAddReminderClicked(item: ActiveMedicationItem) {
        item.identifier?.let {
            findNavigator().push(
                ExtensionAlertBottomSheetNav(
                    it,
                    getString(R.string.ega_active_medication_input_title, item.title),
                    item.displayHint
                )
            )
        }
    }

    /**
     * Removal happens only after the user confirms the delete dialog.
     */
    override fun onRemoveClicked(item: ActiveMedicationItem) {
        showDialog(
            EgaDialog.Delete(
                titleRes = R.string.ega_medication_alert_remove_active_medication_title,
                messageRes = R.string.ega_medication_alert_remove_active_medication_text,
                positiveButtonText = com.ibm.ibmhealth_ui_common.R.string.hui_delete_common,
                positiveAction = {
                    viewModel.removeActiveMedication(item)
                }
            )
        )
    }

    override fun setLoading(isLoading: Boolean) {
        toggleFragment(
            isLoading,
            R.id.ega_loading_medications_medication_fragment,
            binding.egaMedicationsMedicationPlanHeader
        )
    }

    /**
     * Hiding the stage also hides the reminder text row, but showing it leaves that row as
     * displayMedicationPlan last set it. The header's bottom view shows only when the stage is
     * visible and the MedicationPlan feature is activated.
     */
    override fun toggleStageView(visibility: Boolean) {
        val reminderActivated = EgaFeatureConfigProvider.checkIfActivated(EgaFeature.MedicationPlan)
        if (!visibility) {
            binding.egaActiveMedicationsReminderTextRow.visibility = View.GONE
        }
        binding.egaMedicationsMedicationPlanHeader.setHeaderVisibility(visibility)
        binding.egaMedicationsMedicationPlanActionCard.visibility =
            if (visibility) View.VISIBLE else View.GONE
        binding.egaMedicationsMedicationPlanHeader.setBottomViewVisibility(visibility && reminderActivated)
    }

    override fun onActiveMedicationClicked(item: ActiveMedicationItem) {
        item.identifier?.let {
            openMedicationDetail(it)
        }
    }

    /**
     * Confirming tells the view model the notice was seen, through showDialogShown.
     */
    override fun showDeprecatedLegacyRemindersDialog() {
        showDialog(
            EgaDialog.Delete(
                titleRes = R.string.ega_medication_alert_local_notifications_deleted_title,
                messageRes = R.string.ega_medication_alert_local_notifications_deleted_text,
                positiveButtonText = com.ibm.ibmhealth_ui_common.R.string.hui_forward_common,
                positiveAction = {
                    viewModel.showDialogShown()
                }
            )
        )
    }

    /**
     * Reminder status uses the MedicationReminders feature flag, while the card's visibility uses
     * MedicationPlan. The card's first action shares the plan when there is a plan id and
     * otherwise builds DisplayMedicationPlanAction with null and this fragment and invokes it; the
     * second action opens the reminder sheet.
     */
    private fun displayMedicationPlan(
        medicationPlanId: String?,
        isReminderActive: Boolean,
        activeMedicationItems: List<ActiveMedicationItem>?
    ) {
        val medPlanFeatureIsActivated =
            EgaFeatureConfigProvider.checkIfActivated(EgaFeature.MedicationReminders)
        binding.egaMedicationsMedicationPlanActionCard.setReminderStatus(
            isReminderActive,
            medPlanFeatureIsActivated
        )
        binding.egaMedicationsMedicationPlanActionCard.setAvailableInformation(
            { medicationPlanId?.let { showShareMedPlanView(it) } ?: DisplayMedicationPlanAction(null, this)() }, { showReminderBottomSheet(isReminderActive) },
            hasScannedMedicationPlan = medicationPlanId != null,
            hasItemsAdded = !activeMedicationItems.isNullOrEmpty()
        )
        binding.egaMedicationsMedicationPlanActionCard.visibility =
            if (EgaFeatureConfigProvider.checkIfActivated(EgaFeature.MedicationPlan)) View.VISIBLE else View.GONE
        // The card's content may have changed its height, so the header's bottom padding is
        // measured again after the next layout.
        placeActionHeader()

        // A null or empty list hides the active medication list, takes it out of focus order and
        // hides the reminder text row. The row also stays hidden while the reminders feature is
        // off.
        binding.egaMedicationsMedicationFragmentActiveMedicationRv.visibility =
            if (activeMedicationItems.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.egaMedicationsMedicationFragmentActiveMedicationRv.isFocusable = !activeMedicationItems.isNullOrEmpty()
        binding.egaActiveMedicationsReminderTextRow.visibility =
            if (activeMedicationItems.isNullOrEmpty() || !medPlanFeatureIsActivated) View.GONE else View.VISIBLE
        // With null items the adapter keeps its old items; the list is hidden in that case anyway.
        if (activeMedicationItems != null) {
            medicationAdapter.setItems(
                activeMedicationItems,
                isReminderActive
            )
        }
        // Must run after the active list's visibility is set above, because updateRecyclerView
        // reads it.
        updateRecyclerView()
    }

    private fun setupHeaderSubtitle(isActiveMedicationPlan: Boolean) {
        val medicationPlanSubtitle =
            if (isActiveMedicationPlan) {
                R.string.ega_medication_plan_share_info_text
            } else {
                R.string.ega_medication_header_text
            }
        binding.egaMedicationsMedicationPlanHeader.setHeaderSubtitle(
            getString(
                medicationPlanSubtitle
            )
        )
    }

    /**
     * The diff is taken from the adapter's current items to the new list before the items are
     * swapped. The updates are sent after the swap, so the adapter already holds the new list when
     * its notify calls run. Animations are kept instead of redrawing the whole list.
     */
    private fun displayTimeline(timeline: List<TimelinePresentation>) {
        DiffUtil.calculateDiff(DiffUtilCallback(timelineAdapter.items, timeline)).also {
            timelineAdapter.items = timeline
            it.dispatchUpdatesTo(timelineAdapter)
        }
        updateRecyclerView()
        // remove recyclerview from a11y focus  when timeline is empty to avoid person to get into this empty state view
        val timelineIsEmpty = timeline.firstOrNull() is TimelinePresentation.EmptyPresentation
        // The active list stays focusable while it is visible, even when the timeline is empty.
        binding.egaMedicationsMedicationFragmentActiveMedicationRv.isFocusable =
            !timelineIsEmpty || binding.egaMedicationsMedicationFragmentActiveMedicationRv.isVisible
        binding.egaMedicationsMedicationFragmentRecycler.isFocusable = !timelineIsEmpty
    }

    /**
     * The menu is hidden when the list is empty. Menu clicks are matched by icon resource, not by
     * label, so each icon used in the overload below must map to exactly one action here; any
     * other icon does nothing.
     */
    private fun setMenuItems(menuItems: List<EgaPopupMenu.Item>) {
        binding.egaMedicationsMedicationPlanHeader.setMenuVisibility(menuItems.isNotEmpty())
        binding.egaMedicationsMedicationPlanHeader.setupHeaderOnly(
            popupItems = menuItems,
            popupItemClickListener = {
                when (it.iconRes) {
                    com.ibm.health.ui.R.drawable.ega_hui_ic_document_share -> onShareMedPlan()
                    com.ibm.health.ui.R.drawable.ega_hui_ic_deactivate -> onDeactivateDialogShow()
                    com.ibm.health.ui.R.drawable.ega_hui_ic_protocol -> onDisplayProtocolClicked()
                }
            },
        )
    }

    /**
     * Builds the menu from what the bundle holds. With a plan id: share, deactivate and protocol,
     * in that order. With only a self-added composition id: deactivate alone. With neither: an
     * empty list, so the menu is hidden.
     */
    private fun setMenuItems(bundle: ActiveMedicationBundle) {
        val hasMedicationPlan = bundle.medicationPlanId != null
        val hasSelfAddedComposition = bundle.selfAddedCompositionId != null
        val menuItems = mutableListOf<EgaPopupMenu.Item>()
        if (hasMedicationPlan) {
            menuItems.add(
                EgaPopupMenu.Item(
                    R.string.ega_medication_plan_share_label,
                    com.ibm.health.ui.R.drawable.ega_hui_ic_document_share
                )
            )
        }
        if (hasMedicationPlan || hasSelfAddedComposition) {
            menuItems.add(
                EgaPopupMenu.Item(
                    R.string.ega_revoke_medication_plan_service_dialog_title,
                    com.ibm.health.ui.R.drawable.ega_hui_ic_deactivate
                )
            )
        }
        if (hasMedicationPlan) {
            menuItems.add(
                EgaPopupMenu.Item(
                    R.string.ega_medication_plan_intake_history_menu_item,
                    com.ibm.health.ui.R.drawable.ega_hui_ic_protocol
                )
            )
        }
        setMenuItems(menuItems)
    }

    /**
     * If the fragment is not attached to a context, nothing is started.
     */
    private fun showShareMedPlanView(compositionId: String) {
        context?.let {
            startActivity(MedicationPlanShareActivity.createIntent(it, compositionId))
        }
    }

    private fun openMedicationDetail(itemId: String) {
        context?.let {
            it.startActivity(MedicationDetailActivity.createIntent(itemId, it))
        }
    }

    /**
     * Reads the current timings directly rather than through an autoRun block; until they are
     * loaded, the click does nothing.
     */
    private fun showReminderBottomSheet(isReminderActive: Boolean) {
        val medicationTimings = viewModel.timings.value
        if (medicationTimings != null) {
            findNavigator().push(
                MedicationReminderBottomSheetNav(
                    medicationTimings,
                    reminderActive = isReminderActive
                )
            )
        }
    }

    /**
     * Entries without a timeline item are ignored. Own medication entries open the local detail
     * activity; other medication entries, for example imported ones, go through the medication
     * navigator; any other timeline type is passed to onError.
     */
    private fun onItemClicked(item: TimelinePresentation) {
        val timelineItem = item.timelineItem
        if (timelineItem != null) {
            val itemId = timelineItem.identifier
            when (timelineItem.type) {
                is TimelineType.Medication -> {
                    if (timelineItem.isOwnEntry()) {
                        openMedicationDetail(itemId)
                    } else {
                        egaDeps.navigators.medicationNavigator(findNavigator())
                            .openImportedMedicationDetail(itemId)
                    }
                }
                else -> onError(IllegalStateException())
            }
        }
    }

    /**
     * The swipe menu is closed first, whichever dialog follows. Entries authored by an insurance
     * go to the data pool deletion flow. Other entries get the active medication wording when the
     * presentation is marked active, so that the matching view model call also handles the active
     * medication; otherwise a plain delete dialog is shown. A missing timeline item shows the
     * error dialog.
     */
    private fun onDeleteItemClicked(itemPresentation: TimelinePresentation) {
        displayTimelineItem(itemPresentation, TimelinePayloadType.CloseSwipeMenu)
        val timelineItemModel = itemPresentation.timelineItem
        if (timelineItemModel != null) {
            if (timelineItemModel.author is Author.Insurance) {
                presentDeleteDataPoolDialog(itemPresentation)
            } else {
                // delete a (manually created) medication entry from timeline
                if ((itemPresentation as? TimelinePresentation.MedicationPresentation)?.isActiveMedication == true) {
                    showDialog(
                        EgaDialog.Delete(
                            titleRes = R.string.ega_active_medication_delete_pop_up_title,
                            messageRes = R.string.ega_active_medication_delete_pop_up_text,
                            positiveAction = {
                                viewModel.deleteWithActiveMedication(timelineItemModel)
                            }
                        )
                    )
                } else {
                    showDialog(
                        EgaDialog.Delete(
                            positiveAction = {
                                viewModel.delete(timelineItemModel)
                            }
                        )
                    )
                }
            }
        } else {
            showDialog(EgaDialog.Error())
        }
    }

    /**
     * Only medication presentations open the edit sheet; other types are ignored after the swipe
     * menu closes.
     */
    private fun onEditItemClicked(item: TimelinePresentation) {
        displayTimelineItem(item, TimelinePayloadType.CloseSwipeMenu)
        val id = item.timelineItem?.identifier ?: ""
        when (item) {
            is TimelinePresentation.MedicationPresentation -> {
                findNavigator().push(MedicationEditBottomSheetNav(id).build())
            }
            else -> {}
        }
    }

    /**
     * Closes the swipe menu, then opens the sheet that adds this timeline medication to the active
     * medications. No display hint is passed.
     */
    private fun onCalendarItemClicked(item: TimelinePresentation) {
        displayTimelineItem(item, TimelinePayloadType.CloseSwipeMenu)
        val medicationItem = (item as TimelinePresentation.MedicationPresentation).item
        startAddToActiveMedication(
            medicationItem.identifier,
            medicationItem.title
        )
    }

    /**
     * The item is found with equals. Putting the same item back and notifying with a payload lets
     * the adapter run a partial bind, such as closing the swipe menu, instead of a full rebind. If
     * the item is not in the list, nothing is notified.
     */
    private fun displayTimelineItem(item: TimelinePresentation, payloadType: TimelinePayloadType) {
        val position = timelineAdapter.items.indexOf(item)
        if (position < 0) return
        (timelineAdapter.items as MutableList<TimelinePresentation>)[position] = item
        timelineAdapter.notifyItemChanged(position, payloadType)
    }

    /**
     * Only imported medication presentations map to a data pool, MedicationDispense; any other
     * presentation throws IllegalStateException with its class name.
     */
    private fun presentDeleteDataPoolDialog(itemPresentation: TimelinePresentation) =
        when (itemPresentation) {
            is TimelinePresentation.ImportedMedicationPresentation -> showDeleteDataPoolDialog(
                dataPool = DataPool.MedicationDispense,
                dataPoolRes = R.string.ega_datarequest_medication_dispense,
                identifier = itemPresentation.item.identifier
            )
            else -> throw IllegalStateException("${itemPresentation::class.java.canonicalName} has no DataPool.")
        }

    private fun showDeleteDataPoolDialog(dataPool: DataPool, @StringRes dataPoolRes: Int, identifier: String) {
        // The view model picks one of the two message resources, depending on the insurance.
        val deletionAlert = viewModel.getInsuranceAlternative(
            R.string.ega_datapool_delete_alert_message_PKV, R.string.ega_datapool_delete_alert_message_GKV
        )
        val dialog = EgaDialog.DeleteDataPool(
            messageRes = deletionAlert,
            dataPoolRes = dataPoolRes,
            positiveAction = {
                lifecycleScope.launch {
                    viewModel.delete(dataPool, identifier)
                }
            },
            negativeAction = {}
        )
        // Shown through the activity's fragment manager rather than the parent one used for the
        // tracking dialog.
        DeleteDataPoolDialogFragment.newInstance(dialog).show(requireActivity().supportFragmentManager)
    }

    private fun onShareMedPlan() {
        val medicationPlanId = viewModel.medicationPlanId
        if (medicationPlanId != null) {
            showShareMedPlanView(medicationPlanId)
        }
    }

    private fun onDisplayProtocolClicked() {
        // This is only reached from the protocol menu item, which exists only when the bundle has
        // a plan id; a null id here throws instead of opening the activity without one.
        val medicationPlanId =
            viewModel.medicationPlanId
                ?: throw IllegalStateException("No Composition ID")
        startActivity(
            MedicationPlanDetailActivity.createIntent(
                requireContext(),
                medicationPlanId,
                MedicationFragmentType.PROTOCOL
            )
        )
    }

    private fun onDeactivateDialogShow() {
        showDialog(
            EgaDialog.Delete(
                titleRes = R.string.ega_revoke_medication_plan_service_dialog_title,
                messageRes = R.string.ega_revoke_medication_plan_service_dialog_text,
                positiveButtonText = R.string.ega_service_deactivate_alert_confirm_label,
                negativeButtonText = R.string.ega_cancel,
                positiveAction = {
                    viewModel.deleteMedicationPlan()
                },
                positiveActionColor = com.ibm.ibmhealth_ui_common.R.color.ega_hui_brandAccent80
            )
        )
    }

    /**
     * Both lists have nested scrolling off, so the header's nested scroll view does the scrolling
     * and both lists move with the header. The timeline's layout manager gets the lifecycle scope
     * and the header to manage accessibility focus.
     */
    private fun initRecyclerViews() {
        binding.egaMedicationsMedicationFragmentRecycler.apply {
            adapter = timelineAdapter
            layoutManager = AccessibilityFocusLinearLayoutManager(
                requireContext(),
                lifecycleScope,
                binding.egaMedicationsMedicationPlanHeader,
            )
            ViewCompat.setNestedScrollingEnabled(this, false)
        }
        binding.egaMedicationsMedicationFragmentActiveMedicationRv.apply {
            adapter = medicationAdapter
            addItemDecoration(
             EgaDividerItemDecoration(
                 requireContext(),
                 DividerItemDecoration.VERTICAL,
                 R.layout.ega_medication_list_item,
             )
            )
            ViewCompat.setNestedScrollingEnabled(this, false)
        }
    }

    /**
     * Padding can only be computed once the header has been measured, so the work waits for the
     * next global layout. The listener removes itself first, so each call pads once. Example:
     * measured height 400, bottom margin 32 and top padding 16 give a bottom padding of 400 - 16 -
     * 16 = 368.
     */
    private fun placeActionHeader() {
        with(binding.egaMedicationsMedicationPlanHeader) {
            viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        updatePadding(bottom = measuredHeight - marginBottom / 2 - paddingTop)
                    }
                }
            )
        }
    }

    private fun dismissCompositionTrackingDialog() {
        // Every tracking dialog in the parent manager is closed. dismissAllowingStateLoss is used
        // because this runs from onPause, when the state may already be saved.
        parentFragmentManager.fragments.filterIsInstance<MedicationTrackingDialog>()
            .forEach { it.dismissAllowingStateLoss() }
    }

    /**
     * Returns false, so this fragment does not take over the bottom sheet's FAB click.
     */
    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean {
        return false
    }

    override fun doRefresh() {
        viewModel.loadMedicationData()
    }

    /**
     * Focus goes to the header menu when it is visible, otherwise to the action card; the result
     * says whether the view took focus.
     */
    override fun requestContentFocus(): Boolean =
        with(binding.egaMedicationsMedicationPlanHeader) {
            menu.takeIf { it.isVisible } ?: this@MedicationFragment.binding.egaMedicationsMedicationPlanActionCard
        }.requestFocus()

    /**
     * A timeline with no items, or whose first item is the empty or error presentation, counts as
     * empty. The timeline list is hidden only when it is empty and the active list is visible.
     * Example: an empty timeline with no active medications keeps the timeline list shown, so its
     * empty-state row is displayed, while the title is hidden.
     */
    private fun updateRecyclerView() {
        val activeMedicationsVisible = binding.egaMedicationsMedicationFragmentActiveMedicationRv.isVisible
        val firstItem = timelineAdapter.items.firstOrNull()
        val timelineIsEmpty = firstItem == null
                || firstItem is TimelinePresentation.EmptyPresentation
                || firstItem is TimelinePresentation.ErrorPresentation

        binding.egaMedicationsMedicationFragmentRecycler.isVisible = !(timelineIsEmpty && activeMedicationsVisible)
        binding.egaMedicationsMedicationFragmentTitle.isVisible = !timelineIsEmpty
    }

    override fun onMedicationReminderFragmentClose() {
        viewModel.loadMedicationData()
    }

    override fun onAddToActiveMedicationComplete() {
        viewModel.loadMedicationData()
    }

    /**
     * Bounds-checks positions before comparing identities; contents are compared with equals, so
     * changed fields in the same entry count as a change.
     */
    class DiffUtilCallback(
        private val old: List<TimelinePresentation>,
        private val new: List<TimelinePresentation>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = old.size
        override fun getNewListSize() = new.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return if (old.size > oldItemPosition && new.size > newItemPosition) {
                old[oldItemPosition].identify() == (new[newItemPosition].identify())
            } else {
                false
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return old[oldItemPosition] == new[newItemPosition]
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments, since everything it shows comes from the view
         * model.
         */
        fun newInstance() = MedicationFragment()
    }
}
