/*
 * Drives the medication list screen by exposing StateFlows for the active medication bundle paired
 * with the reminder flag, the reminder timings, the timeline rows and the pagination status, and
 * by sending one-off UI actions through eventNotifier. Construction starts a one-time cleanup of
 * legacy reminder notifications and then calls loadMedicationData, which starts the timeline
 * listener and reloads the medication plan. Each removal or deletion runs its use case and then
 * calls refreshTimeline and refreshMedplan, so the flows show the new state. Work runs on the io
 * dispatcher inside the scope handed to BaseReactiveState.
 */
package com.ibm.health.ega.ui.medication.list

import com.elvitro.reactivestate.BaseReactiveState
import com.elvitro.reactivestate.dispatchers
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.android.communication.models.items.MedicationDaytime
import com.ibm.ega.android.timeline.EgaDeleteTimelineItemUseCase
import com.ibm.ega.android.timeline.models.item.TimelineItem
import com.ibm.ega.medicationplanxml.usecase.EgaRemoveMedicationPlanUseCase
import com.ibm.ega.notification.usecase.EgaMedicationReminderNotificationUseCase
import com.ibm.health.contract.InsuranceChecker
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ega.ui.medication.model.ActiveMedicationBundle
import com.ibm.health.ega.ui.medication.model.ActiveMedicationItem
import com.ibm.health.ega.ui.medication.reminder.usecase.MedicationReminderSetStatusUseCase
import com.ibm.health.ega.ui.medication.reminder.usecase.MedicationReminderSetTimingUseCase
import com.ibm.health.ega.ui.medication.reminder.usecase.MedicationReminderWatchStatusUseCase
import com.ibm.health.ega.ui.medication.reminder.usecase.MedicationReminderWatchTimingUseCase
import com.ibm.health.ega.ui.medication.reminder.usecase.UpdateMedicationReminderStatusUseCase
import com.ibm.health.ega.ui.medication.reminder.usecase.model.MedicationTimings
import com.ibm.health.ega.ui.medication.usecase.ActiveMedicationUseCase
import com.ibm.health.ega.ui.medication.usecase.CompositionTrackingUseCase
import com.ibm.health.ega.ui.notification.NotificationChannelManager
import com.ibm.health.ega.ui.notification.usecase.CancelMedicationReminderNotificationsUseCase
import com.ibm.health.ega.ui.timeline.filter.TimelineFilter
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation
import com.ibm.health.ega.ui.timeline.pagination.PaginationStatus
import com.ibm.health.ega.ui.timeline.usecases.DeleteDataPoolUseCase
import com.ibm.health.ega.ui.timeline.usecases.ListTimelineItemsUseCase
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.rx2.awaitSingle

/**
 * Only scope has to be passed, because every other dependency defaults to egaDeps. Insurance
 * queries are delegated to the given InsuranceChecker. isMedPlanActivated is read once at
 * construction and is not re-checked later.
 */
class MedicationViewModel(
        private val filter: TimelineFilter = TimelineFilter.MEDICATION,
        internal val activeMedicationUseCase: ActiveMedicationUseCase = egaDeps.useCases.activeMedicationUseCase(),
        private val removeMedicationPlanUseCase: EgaRemoveMedicationPlanUseCase = egaDeps.medication.removeMedicationPlanUseCase(),
        private val setReminderTimingUseCase: MedicationReminderSetTimingUseCase = egaDeps.useCases.medicationReminderSetTimingUseCase(),
        private val compositionTrackingUseCase: CompositionTrackingUseCase = egaDeps.useCases.compositionTrackingUseCase(),
        private val listTimelineItemsUseCase: ListTimelineItemsUseCase = egaDeps.useCases.listTimelineItemsUseCase(),
        private val deleteTimelineItemUseCase: EgaDeleteTimelineItemUseCase = egaDeps.timeline.deleteTimelineItemUseCase(),
        private val deleteDataPoolUseCase: DeleteDataPoolUseCase = egaDeps.useCases.deleteDataPoolUseCase(),
        private val medicationReminderWatchTimingUseCase: MedicationReminderWatchTimingUseCase = egaDeps.useCases.medicationReminderWatchTimingUseCase(),
        private val medicationReminderWatchStatusUseCase: MedicationReminderWatchStatusUseCase = egaDeps.useCases.medicationReminderWatchStatusUseCase(),
        private val medicationReminderSetStatusUseCase: MedicationReminderSetStatusUseCase = egaDeps.useCases.medicationReminderSetStatusUseCase(),
        private val cancelMedicationReminderNotificationsUseCase: CancelMedicationReminderNotificationsUseCase = egaDeps.useCases.cancelMedicationReminderNotificationsUseCase(),
        private val medicationReminderNotificationUseCase: EgaMedicationReminderNotificationUseCase = egaDeps.notification.provideMedicationReminderNotificationUseCase(),
        private val updateMedicationReminderStatusUseCase: UpdateMedicationReminderStatusUseCase = egaDeps.useCases.updateMedicationReminderStatusUseCase(),
        val isMedPlanActivated: Boolean = EgaFeatureConfigProvider.checkIfActivated(EgaFeature.MedicationPlan),
        private val notificationChannelManager: NotificationChannelManager = egaDeps.notification.notificationChannelManager,
        insuranceChecker: InsuranceChecker = egaDeps.insuranceChecker(),
        scope: CoroutineScope
) : BaseReactiveState<MedicationEvents>(scope), InsuranceChecker by insuranceChecker {

    // Set by refreshMedplan from the last loaded bundle. It stays null before the first load, and
    // it keeps its old value when the plan feature is off.
    var medicationPlanId: String? = null
    // Holds the running timeline collection so refreshTimeline can cancel it first. Without the
    // cancel, each refresh would add another collector writing into _timelineFlow.
    private var updateListenerJob: Job? = null

    private val mutableMedicationBundle: MutableStateFlow<ActiveMedicationBundle?> = MutableStateFlow(null)
    // combine waits for both sources, so collectors see null to false until the bundle and the
    // reminder status have each emitted. Sharing stops two seconds after the last subscriber
    // leaves, so a short gap with no subscriber does not restart the upstream.
    val medicationBundle =
            combine(mutableMedicationBundle, medicationReminderWatchStatusUseCase.execute().asFlow())
            { medicationBundle, reminderStatus ->
                medicationBundle to reminderStatus.active
            }.stateIn(scope, SharingStarted.WhileSubscribed(2000), null to false)


    // Because of WhileSubscribed, the value stays null until something collects this flow and the
    // source emits. Code that reads timings.value directly can therefore pass null.
    val timings = medicationReminderWatchTimingUseCase.execute(true).asFlow()
            .flowOn(dispatchers.io)
            .stateIn(scope, SharingStarted.WhileSubscribed(2000), null)

    private val _timelineFlow = MutableStateFlow<List<TimelinePresentation>?>(null)

    var timelineFlow: StateFlow<List<TimelinePresentation>?> = _timelineFlow.asStateFlow()

    // Stays NOT_REQUESTED until the first paginate call stores a result.
    private val mutablePaginationResults = MutableStateFlow(PaginationStatus.NOT_REQUESTED)
    val paginationResults: StateFlow<PaginationStatus> = mutablePaginationResults.asStateFlow()

    init {
        launch(dispatchers.io) {
            // The migration only acts when the legacy reminder notifications are still registered.
            val hasRegisteredLegacyNotifications = medicationReminderNotificationUseCase
                    .getHasRegisteredNotifications()
                    .await()

            if (!hasRegisteredLegacyNotifications) return@launch

            //cancel legacy reminder notifications
            medicationReminderNotificationUseCase.cancelMedicationReminderNotifications()
                    .await()

            //deactivate reminder status
            medicationReminderSetStatusUseCase.execute(false)
                    .await()

            //delete old medication reminder channel
            notificationChannelManager.deleteChannel(notificationChannelManager.medicationReminderChannelId)

            // The dialog is requested only after the cancel, the status reset and the channel
            // deletion have all completed.
            eventNotifier {
                showDeprecatedLegacyRemindersDialog()
            }
        }
        // This call runs while the migration coroutine may still be in progress, because launch
        // returns at once.
        loadMedicationData()
    }

    /**
     * The user has read the dialog about the removed legacy reminders. The migration behind it already ran in init
     * and isn't repeated, so the dialog doesn't come back and nothing is left to do.
     */
    fun showDialogShown() = Unit

    /**
     * refreshes the timeline, loads the active medication
     * and updates the reminder status
     */
    fun loadMedicationData() {
        // The timeline refresh, the plan reload and the status update each run in their own
        // coroutine, so they proceed concurrently.
        refreshTimeline()
        launch(dispatchers.io) {
            refreshMedplan()
        }

        // update reminder status
        launch(dispatchers.io) {
            updateMedicationReminderStatusUseCase
                    .execute()
        }
    }

    internal fun refreshTimeline() {
        updateListenerJob?.cancel()
        // The previous listener is cancelled before the new one is assigned, so only one collector
        // at a time updates _timelineFlow. Until the first list arrives, collectors get a single
        // pagination placeholder row as the initial value.
        updateListenerJob = launch(dispatchers.io, withLoading = null) {
            listTimelineItemsUseCase.connectList(filter, false, true, true)
                    .asFlow()
                    .flowOn(dispatchers.io)
                    .catch {
                        // On a failure, the list is replaced by one error row only if nothing
                        // useful is shown yet: no list, the placeholder, or an earlier error. If
                        // the first row is a real entry, the list stays and onError is sent
                        // instead.
                        val error = _timelineFlow.value?.firstOrNull()
                        if (error == null || error is TimelinePresentation.PaginationStatusPresentation || error is TimelinePresentation.ErrorPresentation) {
                            emit(listOf(TimelinePresentation.error()))
                        } else {
                            eventNotifier { onError(it) }
                        }
                    }
                    .stateIn(
                            scope = this,
                            started = SharingStarted.WhileSubscribed(2000),
                            initialValue = listOf(TimelinePresentation.PaginationStatusPresentation)
                    ).collectLatest { value -> _timelineFlow.value = value }
        }
    }

    internal suspend fun refreshMedplan() {
        // When the feature is off, the bundle is cleared and medicationPlanId is left unchanged.
        if (!isMedPlanActivated) mutableMedicationBundle.value = null else {
            val value = activeMedicationUseCase.getActiveMedication()
            mutableMedicationBundle.value = value
            medicationPlanId = value.medicationPlanId

            // The composition-tracking prompt is shown only while reminders are active. awaitFirst
            // takes the current status once.
            if (!medicationReminderWatchStatusUseCase.execute().awaitFirst().active) return

            val nextDaytimes = compositionTrackingUseCase.getDaytimesToConfirm(timings.value, value)
                    .await()

            // Daytimes are flattened across all entries. For example, two entries with one open
            // daytime each give two, which shows the dialog with the full nextDaytimes list.
            val daytimesToConfirm = nextDaytimes.flatMap { it.daytimesToConfirm }
            if (daytimesToConfirm.isNotEmpty()) {
                eventNotifier { showCompositionTrackingDialog(nextDaytimes) }
            }
        }
    }

    // Each emitted Int is read as bit flags: bit 1 pages forward and bit 2 pages backward. when
    // takes the first match, so 3 pages forward only, and 0 or 4 does nothing.
    fun observePagination(publishSubject: Observable<Int>) {
        launch(withLoading = null) {
            publishSubject.asFlow()
                    .collect {
                        when {
                            (it and 1) == 1 -> paginate(true)
                            (it and 2) == 2 -> paginate(false)
                        }
                    }
        }
    }

    fun paginate(pageForward: Boolean) {
        launch(dispatchers.io, withLoading = null) {
            // The result is stored only if the status has not changed since this request began. If
            // another paginate call stored a result in the meantime, the request repeats with that
            // newer status as the baseline, so each call loops until its own write succeeds.
            while (true) {
                val lastValue = mutablePaginationResults.value
                val newValue = listTimelineItemsUseCase.paginate(filter, pageForward)
                        .await()
                if (mutablePaginationResults.compareAndSet(lastValue, newValue)) break
            }
        }
    }

    fun onMedicationTrackingStatusChange(medicationDaytimes: Map<String, MedicationDaytime>, checked: Boolean) {
        launch(dispatchers.io) {
            // Uses whatever timings.value holds at this moment, which may still be null.
            compositionTrackingUseCase.onMedicationTrackingStatusChange(timings.value, medicationDaytimes, checked)
                    .await()
        }
    }

    fun removeActiveMedication(item: ActiveMedicationItem) {
        launch(dispatchers.io) {
            // Items without an identifier are ignored, and nothing is refreshed for them.
            item.identifier?.let {
                activeMedicationUseCase.removeFromComposition(it)
                // refreshTimeline launches its own coroutine and returns at once, while
                // refreshMedplan runs inside this coroutine after the removal.
                refreshTimeline()
                // refresh medplan
                refreshMedplan()
            }
        }
    }

    /**
     * Removes the given [TimelineItem] from the composition of the active medication plan and calls [delete].
     */
    fun deleteWithActiveMedication(item: TimelineItem) {
        launch(dispatchers.io) {
            // The item is removed from the composition before it is deleted. delete launches a
            // separate coroutine, so both refreshes can start before the deletion has finished.
            activeMedicationUseCase.removeFromComposition(item.identifier)
            delete(item)
            refreshTimeline()
            refreshMedplan()
        }
    }

    fun delete(item: TimelineItem) {
        launch(dispatchers.io) {
            // A ServerError flag on the result is turned into a thrown exception carrying its
            // reason, so the failure follows the launch error path. Other flags, or a ServerError
            // with no reason, finish silently.
            deleteTimelineItemUseCase.delete(item)
                    .awaitSingle()
                    .serverFlag
                    .let { it as? ServerFlag.ServerError }
                    ?.reason
                    ?.let { throw it }
        }
    }

    fun delete(dataPool: DataPool, identifier: String) {
        launch(dispatchers.io) {
            // Both refreshes run only after the data-pool deletion returns.
            deleteDataPoolUseCase.delete(dataPool, identifier)

            refreshTimeline()
            refreshMedplan()
        }
    }

    fun deleteMedicationPlan() {
        launch(dispatchers.io) {
            // Errors while removing the plans are dropped, so the remaining reset steps still run.
            // Errors from the later steps are not dropped.
            removeMedicationPlanUseCase.removeAll()
                    .onErrorComplete()
                    .await()
            // The steps run in this order: reset the timings, cancel the notifications, turn the
            // reminder status off, delete the tracking data, and then refresh the timeline and the
            // plan.
            setReminderTimingUseCase.reset()
                    .await()
            cancelMedicationReminderNotificationsUseCase.cancel()
            medicationReminderSetStatusUseCase.execute(false)
                    .await()
            compositionTrackingUseCase.deleteAll()
                    .await()
            refreshTimeline()
            refreshMedplan()
        }
    }
}
