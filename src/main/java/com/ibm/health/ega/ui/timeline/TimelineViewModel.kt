/*
 * Drives the timeline screen for one filter. refresh() subscribes to the list stream and mirrors
 * each emitted list into timelineFlow; until then that flow holds an empty list. Paging requests,
 * sick-leave suggestion handling and deletions each run in their own coroutines, and their results
 * reach the UI through eventNotifier callbacks. After each list update the stored migration result
 * is checked, so that the insurance-data prompt is shown once each time its flag is set.
 */
package com.ibm.health.ega.ui.timeline

import com.elvitro.reactivestate.BaseReactiveState
import com.elvitro.reactivestate.dispatchers
import com.ibm.ega.android.communication.converter.ContainedToResourcePractitionerConverter
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.ega.android.communication.models.items.Participant
import com.ibm.ega.android.communication.models.items.ParticipantStatus
import com.ibm.ega.android.communication.models.items.condition.ConditionSickLeave
import com.ibm.ega.android.datatransfer.EgaGetDataPoolSubscriptionsUseCase
import com.ibm.ega.android.datatransfer.models.DataPoolSubscription
import com.ibm.ega.android.datatransfer.models.DataPoolSubscriptionStatus
import com.ibm.ega.android.timeline.EgaDeleteTimelineItemUseCase
import com.ibm.ega.android.timeline.models.item.TimelineItem
import com.ibm.ega.appointment.models.item.Specialty
import com.ibm.ega.condition.EgaSuggestionInteractor
import com.ibm.ega.condition.suggestion.models.item.Suggestion
import com.ibm.health.contract.InsuranceChecker
import com.ibm.health.ega.ui.appointment.AppointmentEntity
import com.ibm.health.ega.ui.appointment.createSuggestion.SuggestionStartView
import com.ibm.health.ega.ui.appointment.entryflow.AppointmentState
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.login.migration.MigrationV1FinishedResult
import com.ibm.health.ega.ui.medication.usecase.ActiveMedicationUseCase
import com.ibm.health.ega.ui.timeline.filter.TimelineFilter
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation
import com.ibm.health.ega.ui.timeline.usecases.DeleteDataPoolUseCase
import com.ibm.health.ega.ui.timeline.usecases.ListTimelineItemsUseCase
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingle
import kotlinx.coroutines.rx2.awaitSingleOrNull
import com.ibm.ega.android.datatransfer.EgaDataPoolSubscriptionInteractor

/**
 * All InsuranceChecker members are delegated to the injected insuranceChecker. BaseReactiveState
 * supplies launch, eventNotifier and dispatchers, all bound to the given scope.
 */
internal class TimelineViewModel(
    private val filter: TimelineFilter,
    private val listTimelineItemsUseCase: ListTimelineItemsUseCase,
    private val deleteTimelineItemUseCase: EgaDeleteTimelineItemUseCase,
    private val deleteDataPoolUseCase: DeleteDataPoolUseCase,
    private val subscriptionsUseCase: EgaGetDataPoolSubscriptionsUseCase,
    private val dataPoolSubscriptionInteractor: EgaDataPoolSubscriptionInteractor,
    private val activeMedicationUseCase: ActiveMedicationUseCase,
    private val store: EntityStore<AppointmentEntity>,
    private val suggestionInteractor: EgaSuggestionInteractor,
    private val practitionerConverter: ContainedToResourcePractitionerConverter,
    private val migrationV1FinishedResultStore: EntityStore<MigrationV1FinishedResult>,
    scope: CoroutineScope,
    insuranceChecker: InsuranceChecker
) : BaseReactiveState<TimelineEvents>(scope), InsuranceChecker by insuranceChecker {

    /**
     * Holds the single active list subscription, so at most one collection writes to _timelineFlow
     * at a time.
     */
    private var updateListenerJob: Job? = null

    /**
     * Set when the page forward is asked for before the list reloads (an entry sheet's save of an item dated in the
     * future, which then reloads the tabs; a pull at the top): the reloaded list's page tokens are the ones to page with.
     */
    var pageForwardOnReload = false
    private val _timelineFlow =
        MutableStateFlow(listOf<TimelinePresentation>())
    var timelineFlow: StateFlow<List<TimelinePresentation>> =
        _timelineFlow.asStateFlow()


    private fun startListeningToUpdates() {
        // Cancelling the previous job before starting a new one keeps two collections from
        // interleaving their lists on a repeated refresh().
        updateListenerJob?.cancel()

        updateListenerJob = launch {
            try {
                // The second argument is true only for the ALL and DOCUMENT filters.
                listTimelineItemsUseCase.connectList(
                    filter,
                    filter in arrayOf(TimelineFilter.ALL, TimelineFilter.DOCUMENT),
                    true, true, false
                )
                    .asFlow()
                    .catch { exception ->
                        val first = _timelineFlow.value.firstOrNull()
                        // An error that arrives while the list already shows real entries keeps
                        // those entries and only reports the exception. When the list is empty, or
                        // shows the loading or error entry, the list is replaced by a single error
                        // entry. Example: a failure on first load, while the list is still empty,
                        // emits a one-element list holding the error presentation.
                        if (first != null &&
                            first !is TimelinePresentation.PaginationStatusPresentation &&
                            first !is TimelinePresentation.ErrorPresentation
                        ) {
                            eventNotifier {
                                onError(exception)
                            }
                        } else {
                            emit(listOf(TimelinePresentation.error()))
                        }
                    }
                    .flowOn(dispatchers.io)
                    .stateIn(
                        this,
                        SharingStarted.WhileSubscribed(2000),
                        listOf(TimelinePresentation.PaginationStatusPresentation)
                    )
                    .collectLatest {
                        // The first value collected is the loading placeholder from stateIn,
                        // followed by the lists the stream emits.
                        _timelineFlow.value = it
                        // Paging forward waits for a real list, not the placeholder. This way the
                        // page request uses the reloaded list's tokens, and the flag is cleared so
                        // it pages only once.
                        if (pageForwardOnReload && it.firstOrNull() !is TimelinePresentation.PaginationStatusPresentation) {
                            pageForwardOnReload = false
                            paginateForward()
                        }
                        // Runs after every collected list, and again in the finally block when the
                        // subscription ends.
                        checkShowFetchInsuranceDataAfterMigration()
                    }
            } finally {
                checkShowFetchInsuranceDataAfterMigration()
            }
        }
    }

    /**
     * Starts or restarts loading; the timeline stays empty until this is called.
     */
    fun refresh() {
        startListeningToUpdates()
    }

    fun paginateForward() {
        paginate(true)
    }

    fun paginateBackward() {
        paginate(false)
    }

    private fun paginate(pageForward: Boolean) {
        // The use case's paginate result is passed unchanged to the UI through the
        // paginationResult event.
        launch(dispatchers.io) {
            val paginationResult =
                listTimelineItemsUseCase.paginate(filter, pageForward).await()
            eventNotifier { paginationResult(paginationResult) }
        }
    }

    fun onAcceptSuggestion(presentation: TimelinePresentation) {
        // Opens on the date view by default. It switches to the speciality view only when there is
        // a sick leave and its practitioner is missing or has no first qualification. Without a
        // sick leave, the date view is kept.
        var startView = SuggestionStartView.DATE_VIEW

        presentation.sickLeave?.let { sickLeave ->
            if (sickLeave.practitioner?.qualification?.firstOrNull() == null) {
                startView = SuggestionStartView.SPECIALITY_VIEW
            }
        }

        launch(dispatchers.io) {
            // Loads the stored appointment draft, or initializes it with AppointmentEntity.EMPTY,
            // then overwrites the speciality, participants, start date and state. The UI event
            // fires only after the awaited update, so the opened flow reads the updated draft.
            store.loadOrInitializeDefault(
                AppointmentEntity.EMPTY
            ).flatMap {
                store.update { entity ->
                    entity.copy(
                        speciality =
                        listOf(
                            convertQualificationInSpeciality(
                                presentation.sickLeave?.practitioner?.qualification?.firstOrNull()?.code
                            )
                        ),
                        participant = convertParticipant(presentation.sickLeave),
                        dateFromSickLeave = presentation.sickLeave?.onsetPeriod?.start,
                        appointmentState = AppointmentState.CREATE
                    )
                }
            }.await()
            eventNotifier { showAppointmentSuggestion(startView) }
        }
    }

    /**
     * Maps the qualification code to a Specialty by copying its codings. The text comes from the
     * first coding's display, or is empty when there is none. A null code gives Specialty.empty.
     */
    internal fun convertQualificationInSpeciality(code: CodeableConcept?): Specialty {
        return code?.let {
            Specialty(
                coding = it.coding,
                text = it.coding.firstOrNull()?.display.orEmpty()
            )
        } ?: Specialty.empty
    }

    internal fun convertParticipant(sickLeave: ConditionSickLeave?): List<Participant> {
        return sickLeave?.practitioner?.let {
            // The converted practitioner is passed as both of the first two Participant arguments,
            // with status "needs-action". With no sick leave or no practitioner, the result is an
            // empty list.
            val convertedParticipant = practitionerConverter.to(it)
            listOf(
                Participant(
                    convertedParticipant,
                    convertedParticipant, ParticipantStatus.from("needs-action")
                )
            )
        } ?: listOf()
    }

    fun onDeclineSuggestion(presentation: TimelinePresentation) {
        // A declined suggestion is recorded only when the sick leave has an onset start date;
        // otherwise nothing happens.
        presentation.sickLeave?.onsetPeriod?.start?.let { startDate ->
            addSuggestion(
                startDate
            )
        }
    }

    private fun addSuggestion(startDate: ZonedDateTime) {
        launch(dispatchers.io) {
            // Rebuilds the stored suggestion with every field kept and the start date appended to
            // processedStartDates. Example: stored dates [d1] plus a declined d2 are saved as
            // processedStartDates + d2.
            suggestionInteractor.load().flatMap {
                suggestionInteractor.save(
                    Suggestion(
                        identifier = it.identifier,
                        localIdentifier = it.localIdentifier,
                        processedStartDates = it.processedStartDates + startDate,
                        meta = it.meta,
                        serverFlag = it.serverFlag
                    )
                )
            }.await()
        }
    }

    internal suspend fun checkShowFetchInsuranceDataAfterMigration() {
        // Nothing happens when no migration result is stored or its flag is false.
        val migrationV1FinishedResult =
            migrationV1FinishedResultStore.load().awaitSingleOrNull()
        if (migrationV1FinishedResult != null &&
            migrationV1FinishedResult.shouldReFetchInsuranceData
        ) {
            // The flag is cleared and the save awaited before the prompt is sent. Later calls then
            // find it false, so the prompt appears once each time the flag is set.
            migrationV1FinishedResultStore.save(migrationV1FinishedResult.copy(shouldReFetchInsuranceData = false))
                .await()
            eventNotifier {
                showFetchInsuranceDataAfterMigration()
            }
        }
    }

    fun onDeleteDataPoolConfirmed(dataPool: DataPool, identifier: String) {
        // With the subscription feature on, the subscription status for this pool decides the
        // path. GRANTED asks the UI to confirm via showDataPoolDeleted, and deletion then goes
        // through unsubscribe(). Any other status, no matching subscription, or the feature turned
        // off deletes the pool directly.
        if (EgaFeatureConfigProvider.checkIfDataPoolSubscriptionIsActivated()) {
            launch {
                val subscriptionStatus =
                    withContext(dispatchers.io) {
                        subscriptionsUseCase.execute().await()
                            .firstOrNull { it.dataPool == dataPool }?.status
                    }
                if (subscriptionStatus == DataPoolSubscriptionStatus.GRANTED) {
                    eventNotifier { showDataPoolDeleted(dataPool, identifier) }
                } else {
                    delete(dataPool, identifier)
                }
            }
        } else delete(dataPool, identifier)
    }

    fun deleteWithActiveMedication(item: TimelineItem) {
        launch(dispatchers.io) {
            // The item is taken out of the active-medication composition before it is deleted.
            // delete() starts its own coroutine, so this launch does not wait for the deletion.
            activeMedicationUseCase.removeFromComposition(item.identifier)
            delete(item)
        }
    }

    fun delete(item: TimelineItem) {
        launch(dispatchers.io) {
            // A ServerError that carries a reason rethrows it inside this coroutine. A ServerError
            // without a reason, and every other flag, is ignored.
            when (val serverFlag = deleteTimelineItemUseCase.delete(item).awaitSingle().serverFlag) {
                is ServerFlag.ServerError -> serverFlag.reason?.let { throw it }
                else -> {}
            }
        }
    }

    fun delete(dataPool: DataPool, identifier: String) {
        // Fire-and-forget: the caller gets no completion or error callback.
        launch(dispatchers.io) { deleteDataPoolUseCase.delete(dataPool, identifier).await() }
    }

    /**
     * Ends the deletion of a data pool with a granted subscription: with [unsubscribe] the
     * subscription is revoked first, then the pool's data is deleted either way.
     */
    fun unsubscribe(dataPool: DataPool, identifier: String, unsubscribe: Boolean) {
        launch(dispatchers.io) {
            if (unsubscribe) {
                // The revocation upload is awaited, so the subscription is revoked before the
                // deletion is launched.
                dataPoolSubscriptionInteractor.uploadMultiple(
                    listOf(DataPoolSubscription(dataPool, DataPoolSubscriptionStatus.REVOKED))
                ).await()
            }
            delete(dataPool, identifier)
        }
    }
}
