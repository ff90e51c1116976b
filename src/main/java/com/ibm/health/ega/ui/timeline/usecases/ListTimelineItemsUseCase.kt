/*
 * Builds the reactive list of timeline rows for one filter, and loads further pages on request.
 * connectList connects the paginating timeline interactor and turns its items into presentations.
 * It then adds sick-leave condition rows, month and time headers, highlighting, a start teaser
 * when the list is empty, an anamnesis progress header, active-medication data, a
 * pagination-status row and an optional header, in that order. paginate and connectList share
 * paginateTimelineUseCase: connectList reports every emission's tokens to it and replays the last
 * list through addPaginationStatus when a page load is triggered.
 */
package com.ibm.health.ega.ui.timeline.usecases

import com.ibm.ega.android.anamnesis.EgaAnamnesisInteractor
import com.ibm.ega.android.anamnesis.models.item.QuestionnaireProgress
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.PaginatingFilter
import com.ibm.ega.android.common.PaginatingInteractor
import com.ibm.ega.android.common.model.PaginationToken
import com.ibm.ega.android.common.model.egaStartPagination
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.android.communication.models.items.condition.ConditionSickLeave
import com.ibm.ega.android.timeline.models.item.TimelineItem
import com.ibm.ega.condition.EgaConditionInteractor
import com.ibm.ega.condition.EgaSuggestionInteractor
import com.ibm.ega.condition.suggestion.models.item.Suggestion
import com.ibm.health.common.navigation.android.FragmentNav
import com.ibm.health.contract.InsuranceChecker
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.medication.usecase.ActiveMedicationUseCase
import com.ibm.health.ega.ui.timeline.filter.TimelineFilter
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation
import com.ibm.health.ega.ui.timeline.pagination.PaginationStatus

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.asObservable

/**
 * Implements InsuranceChecker by delegating to the injected checker, so calls such as
 * getInsuranceAlternative inside this class go to that instance.
 */
class ListTimelineItemsUseCase(
    private val timelineInteractor: PaginatingInteractor<String, EgaError, TimelineItem, PaginationToken, PaginatingFilter<TimelineItem>>,
    private val paginateTimelineUseCase: PaginateTimelineUseCase,
    private val createTimelinePresentationUseCase: CreateTimelinePresentationUseCase,
    private val conditionInteractor: EgaConditionInteractor,
    private val suggestionInteractor: EgaSuggestionInteractor,
    internal val addMonthHeadersUseCase: AddMonthHeadersUseCase = AddMonthHeadersUseCase(),
    internal val addPositionInTimeHeadersUseCase: AddPositionInTimeHeadersUseCase = AddPositionInTimeHeadersUseCase(),
    private val anamnesisInteractor: EgaAnamnesisInteractor,
    private val activeMedicationUseCase: ActiveMedicationUseCase,
    internal val ktrPermissionTeaserDismissUseCase: KtrPermissionTeaserDismissUseCase,
    insuranceChecker: InsuranceChecker
) : InsuranceChecker by insuranceChecker {

    /**
     * Asks paginateTimelineUseCase to move forward or backward by at most TIMELINE_LIMIT (10)
     * items; the lambda receives the token it chooses and fetches that page with the given filter.
     */
    fun paginate(filter: TimelineFilter, pageForward: Boolean): Single<PaginationStatus> =
        paginateTimelineUseCase.paginate(pageForward, TIMELINE_LIMIT) { pagination ->
            timelineInteractor.paginateList(filter, pagination)
        }

    private fun Observable<List<TimelinePresentation>>.addConditions(filter: TimelineFilter): Observable<List<TimelinePresentation>> {
        // Condition failures become an empty list, so sick-leave rows are simply missing. Because
        // withLatestFrom drops timeline emissions until this stream has emitted once, the timeline
        // waits for the first condition result.
        val sickleaveConditionsStream = getSickleaveTimelinePresentations().onErrorReturnItem(emptyList())
        return withLatestFrom(sickleaveConditionsStream, ConditionsFilterCombiner(filter))
    }

    private fun Observable<List<TimelinePresentation>>.addAnamnesisStageViewPresentation(filter: TimelineFilter): Observable<List<TimelinePresentation>> =
        if (filter == TimelineFilter.APPOINTMENT) {
            // Only the APPOINTMENT filter gets the questionnaire header; timeline lists arriving
            // before the progress lookup emits are dropped by withLatestFrom.
            withLatestFrom(
                anamnesisInteractor.getQuestionnaire()
                    .flatMap { questionnaire ->
                        anamnesisInteractor.getQuestionnaireProgress(questionnaire.version ?: "NONE")
                    }.toObservable()
            ) { timeline: List<TimelinePresentation>, progress: QuestionnaireProgress ->
                timeline.toMutableList().apply {
                    // Index 0 keeps the progress header above every other row, including month
                    // headers.
                    add(0, getHuiHeaderPresentation(filter, progress))
                }.toList()
            }
        } else {
            this
        }

    private fun Observable<List<TimelinePresentation>>.addActiveMedicationInformation(filter: TimelineFilter): Observable<List<TimelinePresentation>> {

        // Active-medication data is attached only when the filter is MEDICATION or ALL and the
        // MedicationActiveMedication feature is switched on; otherwise the stream passes through
        // unchanged.
        return if (
            (filter == TimelineFilter.MEDICATION || filter == TimelineFilter.ALL) &&
            EgaFeatureConfigProvider.checkIfActivated(EgaFeature.MedicationActiveMedication)
        )
            withLatestFrom(
                activeMedicationUseCase.getSelfAddedMedicationIds().toObservable(),
                ActiveMedicationInformationCombiner()
            )
        else this
    }

    /**
     * The date rule: progress 0.4 with no lastUpdated shows the current time, while progress 0
     * keeps lastUpdated as is, which may be null.
     */
    private fun getHuiHeaderPresentation(
        filter: TimelineFilter,
        progress: QuestionnaireProgress
    ): TimelinePresentation.HuiHeaderPresentation {
        return TimelinePresentation.HuiHeaderPresentation(
            filter = filter,
            stageViewPresentation = TimelinePresentation.StageViewPresentation(
                progress.progress,
                if (progress.progress > 0f) progress.lastUpdated
                    ?: ZonedDateTime.now() else progress.lastUpdated
            )
        )
    }

    /**
     * Performs the same questionnaire and progress lookup as the appointment header, with "NONE"
     * as the version when the questionnaire has none, but returns one value instead of a stream.
     */
    fun getAnamnesisStageViewPresentation(): Single<TimelinePresentation.StageViewPresentation> {
        return anamnesisInteractor.getQuestionnaire()
            .flatMap { questionnaire ->
                anamnesisInteractor.getQuestionnaireProgress(questionnaire.version ?: "NONE")
            }
            .map { AnamnesisStageViewPresentationLambda(it) }
    }

    private fun Observable<List<TimelinePresentation>>.highlightItems(): Observable<List<TimelinePresentation>> {
        return map { HighlightItems(it) }
    }

    /**
     * The caches are cleared before connecting, so the first emission reflects fresh data; the
     * condition cache is cleared on every call, the timeline cache only when needsRefresh is true.
     * Headers are added after the conditions are merged, so condition rows also fall under month
     * and time headers.
     */
    fun connectList(
        filter: TimelineFilter,
        needHeaderView: Boolean = false,
        needsRefresh: Boolean,
        needAddMonthHeader: Boolean = true,
        needAddTimeHeader: Boolean = false
    ): Observable<List<TimelinePresentation>> =
        (if (needsRefresh) timelineInteractor.clearCache() else Completable.complete())
            .andThen(conditionInteractor.clearCache())
            .andThen(
                timelineInteractor
                    .connectList(filter, egaStartPagination(TIMELINE_LIMIT))
                    .map(ConnectListEitherLambda)
                    .doOnNext { paginateTimelineUseCase.notifyPaginationUpdate(it.tokens) }
                    .map(ConnectListItemsLambda)
            )
            .map(createTimelinePresentationUseCase::createTimelinePresentation)
            .addConditions(filter)
            .map(ConnectListMonthHeaderLambda(needAddMonthHeader, this))
            .map(ConnectListTimeHeaderLambda(needAddTimeHeader, this))
            .highlightItems()
            .switchMap(ConnectListObservableLambda(filter, this))
            .switchMap { timeline ->
                if (timeline.isEmpty()) {
                    // An empty timeline is replaced by the teaser flow, and each teaser is wrapped
                    // as a one-item list; switchMap cancels that flow as soon as a non-empty
                    // timeline arrives.
                    getStartTeaserFlowOrEmpty(filter)
                        .asObservable()
                        .map(ConnectListSingleItemLambda)
                } else {
                    // Non-empty lists pass through unchanged as a single emission.
                    Observable.just(timeline)
                }
            }
            .addAnamnesisStageViewPresentation(filter)
            .addActiveMedicationInformation(filter)
            .compose(
                paginateTimelineUseCase.replayLastItemsIfPaginationIsTriggered(::addPaginationStatus)
            )
            .map(ConnectListHeaderLambda(needHeaderView, filter))


    /**
     * combine emits only after both the teaser flow and the dismissed flag have emitted, and then
     * again whenever either one changes.
     */
    internal fun addKtrPermissionTeaserItem(
        timeline: List<TimelinePresentation>
    ): Flow<List<TimelinePresentation>> =
        combine(
            getKtrPermissionTeaserItemFlow(),
            ktrPermissionTeaserDismissUseCase.isDismissed,
            KtrPermissionTeaserItemLambda(timeline)::invoke
        )


    /**
     * The message resource depends on the insurance type: the PKV text or the GKV text, as decided
     * by the delegated checker.
     */
    internal fun getEmptyTeaser(filter: TimelineFilter): TimelinePresentation =
        TimelinePresentation.empty(
            textRes = getInsuranceAlternative(
                pkv = R.string.ega_empty_entry_message_PKV,
                gkv = R.string.ega_empty_entry_message_GKV
            ),
            filter =  filter
        )

    /**
     * The flow is cold: the teaser logic runs again for each collector, for example on each
     * switchMap into an empty timeline.
     */
    private fun getStartTeaserFlowOrEmpty(filter: TimelineFilter): Flow<TimelinePresentation> {
        return flow { StartTeaserFlowLambda(filter, this@ListTimelineItemsUseCase)(this) }
    }

    /**
     * emitKtrPermissionFlow runs on each collection, so the permission state is read fresh every
     * time.
     */
    private fun getKtrPermissionFlow(): Flow<(() -> FragmentNav)?> {
        return flow { emitKtrPermissionFlow() }
    }

    private fun getKtrPermissionTeaserItemFlow(): Flow<TimelinePresentation.KtrPermissionTeaser?> {
        return KtrPermissionTeaserItemFlow(getKtrPermissionFlow(), this)
    }

    internal fun getKtrPermissionFlowTeaserFlow(): Flow<TimelinePresentation.StartTeaserPresentation?> {
        return KtrPermissionFlowTeaserFlow(getKtrPermissionFlow())
    }

    /**
     * refresh reloads the conditions. Suggestion failures become an empty Suggestion, so
     * appointment suggestions are left out and the rest is kept. Condition emissions before the
     * suggestions load are dropped by withLatestFrom.
     */
    private fun getSickleaveTimelinePresentations(): Observable<List<TimelinePresentation>> {
        val allOf3mSick = conditionInteractor.refresh().toObservable()

        val processedStartDates = suggestionInteractor.load()
            .toObservable()
            .onErrorReturnItem(Suggestion(emptyList()))

        return allOf3mSick
            .withLatestFrom(processedStartDates) { t1, t2 ->
                mutableListOf<TimelinePresentation>().apply {
                    // Only ConditionSickLeave entries produce rows, and only while the
                    // DisabilityCondition feature is active; the combined rows are then sorted by
                    // date, newest first.
                    t1.sequence().forEach { condition ->
                        val item = if (condition is ConditionSickLeave && EgaFeatureConfigProvider.checkIfActivated(
                                EgaFeature.DisabilityCondition
                            )
                        ) {
                            createItemsForAU(condition, t2)
                        } else {
                            emptyList()
                        }
                        addAll(item)
                    }
                }.sortedWith(SortDateDescendingComparator())
            }
    }

    private fun addPaginationStatus(
        timelineList: List<TimelinePresentation>,
        pageForward: Boolean
    ): List<TimelinePresentation> {
        // Paging forward places the status row at index 1, just below the first row, so the list
        // must hold at least one element; paging backward appends it at the end.
        return if (pageForward) {
            timelineList.toMutableList().apply {
                add(1, TimelinePresentation.PaginationStatusPresentation)
            }
        } else {
            timelineList.toMutableList().apply {
                add(TimelinePresentation.PaginationStatusPresentation)
            }
        }
    }

    /**
     * Example: an onset two months ago gives 2, which passes the three-month check. A missing
     * onset counts as today and gives 0.
     */
    private fun createItemsForAU(
        condition: ConditionSickLeave,
        suggestion: Suggestion
    ) = (ChronoUnit.MONTHS.between(
        condition.onsetPeriod?.start?.toLocalDate() ?: LocalDate.now(),
        LocalDate.now()
    ).checkMonthCondition(condition.onsetPeriod?.start?.toLocalDate())).run {
        val processedStartDates = suggestion.processedStartDates
        when {
            // The suggestion row sits between the start and end rows. It is added only if the
            // condition is recent enough, its start day has not already been processed, and the
            // appointment-suggestion feature is on.
            this && !condition.onsetPeriod?.start.hasSameDate(processedStartDates)
                    && EgaFeatureConfigProvider.checkIfActivated(EgaFeature.DisabilityConditionAppointmentSuggestion) ->
                listOf(
                    TimelinePresentation.ConditionStartDate(condition),
                    TimelinePresentation.AppointmentSuggestion(condition),
                    TimelinePresentation.ConditionEndDate(condition)
                )
            else -> listOf(
                TimelinePresentation.ConditionStartDate(condition),
                TimelinePresentation.ConditionEndDate(condition)
            )
        }
    }

    /**
     * The three-month limit is inclusive: four months ago fails. A future onset gives a negative
     * count but is rejected by the isAfter check, and a null date skips that check.
     */
    private fun Long.checkMonthCondition(localDate: LocalDate?) =
        (localDate == null || !localDate.isAfter(LocalDate.now())) && this <= MIN_NUMBER_OF_MONTH_FOR_SUGGESTION

    /**
     * Compares only year, month and day, ignoring time of day and zone; a null start never
     * matches, so it counts as not processed.
     */
    private fun ZonedDateTime?.hasSameDate(suggestions: List<ZonedDateTime>) =
        suggestions.any { suggestion ->
            this?.year == suggestion?.year && this?.month == suggestion?.month &&
                    this?.dayOfMonth == suggestion?.dayOfMonth
        }

    companion object {
        /**
         * Page size shared by the initial connect and by every paginate call.
         */
        internal const val TIMELINE_LIMIT = 10
        const val MIN_NUMBER_OF_MONTH_FOR_SUGGESTION = 3
    }
}
