/*
 * Shows the optional fields of an immunization entry (date, practitioner, lot number, reason code,
 * note) in a bottom sheet and writes the user's edits back to a shared entity store. On bind it
 * either seeds the store from an existing immunization or reads what the store already holds,
 * pairs that with the listed reason codes and fills the view. Each edit goes through saveToStore,
 * which applies a copy function to the stored entity. Saving is handed to a use case, and
 * dismissing the sheet removes the stored entity. Two BehaviorSubjects carry page and button
 * loading states to the view.
 */
package com.ibm.health.ega.ui.immunization.entryflow.optionals

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.immunization.EgaImmunizationInteractor
import com.ibm.ega.immunization.models.immunization.Immunization
import com.ibm.ega.immunization.models.immunization.ImmunizationReasonCode
import com.ibm.ega.immunization.models.reasoncode.ReasonCodePlain
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.immunization.entryflow.ImmunizationDataEntity
import com.ibm.health.ega.ui.immunization.entryflow.ImmunizationMapper
import com.ibm.health.ui.util.toDayMonthYearDateWithDot
import com.ibm.health.ui.util.toLocalDateTime
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * isInCreateMode is a var because populateUI overwrites it from the loaded data, so the
 * constructor value only counts until the first load succeeds.
 */
class ImmunizationOptionalsPresenter(
    private val egaImmunizationInteractor: EgaImmunizationInteractor,
    private val egaReasonCodeInteractor: Listable<ReasonCodePlain, EgaError>,
    private val store: EntityStore<ImmunizationDataEntity>,
    private val saveOrUpdateImmunizationUseCase: SaveOrUpdateImmunizationUseCase,
    private val scheduler: SchedulerProvider,
    private var isInCreateMode: Boolean,
    private val entryId: String?
) : BasePresenter<ImmunizationOptionalsView>() {

    /**
     * Starts at false; wrapWithDelayedLoading pushes loading states into it, and handleLoading
     * forwards them to view.setLoading.
     */
    private val loadingSubject = BehaviorSubject.createDefault(false)
    /**
     * Carries the save state to the floating button; saveOrUpdate fills it with a zero threshold,
     * so the button shows loading at once.
     */
    private val fabLoadingSubject = BehaviorSubject.createDefault(false)

    override fun afterBind(view: ImmunizationOptionalsView) {
        // Subscribes the view to page loading states before the load below starts pushing them.
        handleLoading()
        // with an entry id the existing immunization is loaded into the store first
        if (entryId != null) {
            val newEntity =
                egaImmunizationInteractor.get(entryId).toSingle()
                    .map(ImmunizationMapper::immunizationToEntity)
            // A failed load shows the error and closes the sheet with false, so no half-filled
            // form stays open.
            disposeOnUnbind(
                store.loadOrInitialize(newEntity)
                    .flatMap {
                        // The entity from loadOrInitialize is not used directly;
                        // fetchImmunizationAndCodes reads the store again and pairs the entity
                        // with the reason codes.
                        fetchImmunizationAndCodes()
                    }
                    .wrapWithDelayedLoading(loadingSubject, scheduler)
                    .observeOn(scheduler.main)
                    .subscribeOn(scheduler.io)
                    .subscribeBy(
                        onError = {
                            view.onError(it)
                            view.dismissBottomSheet(false)
                        },
                        onSuccess = {
                            populateUI(it)
                        }
                    )
            )
        } else {
            // Without an id, the store's current entity (or a default one) is shown; this path has
            // no loading indicator and leaves the sheet open on error.
            getImmunization()
        }
        disposeOnUnbind(
            fabLoadingSubject
                .observeOn(scheduler.main)
                .subscribeBy(
                    onError = { Lumber.e(it) },
                    onNext = { view.toggleFabLoading(it) }
                )
        )
    }

    private fun getImmunization() {
        fetchImmunizationAndCodes()
            .observeOn(scheduler.main)
            .subscribeOn(scheduler.compute)
            .subscribeBy(
                onError = {
                    view?.onError(it)
                },
                onSuccess = {
                    populateUI(it)
                }
            ).disposeOnUnbind()
    }

    private fun populateUI(immunizationAndCodes: ImmunizationAndCodes) {
        val immunization = immunizationAndCodes.immunization
        view?.setHeader(immunization.vaccineCode.text)

        // A missing date shows today only in the view; the store keeps null until onDateChanged
        // writes a date.
        view?.immunizationDate = (immunization.date ?: LocalDate.now()).toDayMonthYearDateWithDot()

        immunization.practitioner?.let {
            // A practitioner without name text clears the field to ""; a missing practitioner
            // leaves the field as it was.
            view?.doctor = it.name?.text ?: ""
        }

        immunization.lotNumber?.let {
            view?.charge = it
        }
        // A blank local identifier marks an entry that has never been saved, and this later
        // decides whether saving navigates to the immunization tab.
        isInCreateMode = immunization.localIdentifier.isBlank()

        view?.immunizationOptionalsItems = immunizationAndCodes.reasonCodes
            .map { ImmunizationOptionalsFragment.ImmunizationOptionalsItem(it.text) }

        val reasonCode = immunization.reasonCode
        view?.let { view ->
            val index = if (reasonCode != ImmunizationReasonCode.empty) {
                immunizationAndCodes.reasonCodes.indexOfFirst {
                    it.text == reasonCode.text
                }
            } else {
                null
            }
            view.selectedImmunizationType = index
        }
        immunization.note?.let {
            view?.vaccine = it
        }
    }

    /**
     * Lists the reason codes, converts each to an ImmunizationReasonCode, then loads the stored
     * entity or a fresh default and maps it to an Immunization.
     */
    private fun fetchImmunizationAndCodes(): Single<ImmunizationAndCodes> =
        egaReasonCodeInteractor.list()
            .map { it.sequence().map { reasonCodePlain -> reasonCodePlain.toImmunizationReasonCode() } }
            .flatMap { codes ->
                store.loadOrInitializeDefault(ImmunizationDataEntity())
                    .map { ImmunizationAndCodes(ImmunizationMapper.entityToImmunization(it), codes) }
            }

    fun onNext() {
        saveOrUpdate()
    }

    fun onDateInputChanged(date: String) {
        // Only checks that the raw text is non-empty; the text is not parsed here.
        setBottomSheetButtonState(date.isNotEmpty())
    }

    fun onDateChanged(date: LocalDate?) {
        // A null date clears dateTime in the stored entity.
        saveToStore { entity ->
            entity.copy(dateTime = date?.toLocalDateTime())
        }
    }

    private fun saveOrUpdate() {
        // Added to backgroundDisposables rather than disposeOnUnbind; view calls are null-safe
        // because the view may be gone when the save completes.
        backgroundDisposables.add(
            saveOrUpdateImmunizationUseCase.saveOrUpdate()
                .wrapWithDelayedLoading(fabLoadingSubject, scheduler, thresholdLoadingMs = 0L)
                .observeOn(scheduler.main)
                .subscribeOn(scheduler.io)
                .subscribeBy(
                    onError = {
                        view?.onError(it)
                    },
                    onSuccess = {
                        it.dateTime?.let {
                            // A saved date later than the current time makes the view page forward
                            // before the sheet closes.
                            if (it > LocalDateTime.now()) {
                                view?.paginateForward()
                            }
                        }
                        view?.dismissBottomSheet(true)
                        if (isInCreateMode) {
                            // Only for entries that had a blank identifier when loaded.
                            view?.navigateToImmunizationTab()
                        }
                    })
        )
    }

    fun saveReasonCode(position: Int?) {
        // Lists the codes again so that position indexes the same order populateUI showed;
        // position must lie within that list, and null clears the reason code.
        disposeOnUnbind(
            egaReasonCodeInteractor.list()
                .map { it.sequence().map { reasonCodePlain -> reasonCodePlain.toImmunizationReasonCode() } }
                .subscribeOn(scheduler.io)
                .observeOn(scheduler.main)
                .subscribeBy(
                    onError = {
                        Lumber.e(it)
                    },
                    onSuccess = { codes ->
                        if (position != null) {
                            saveToStore { it.copy(reasonCode = codes[position]) }
                        } else {
                            saveToStore { it.copy(reasonCode = ImmunizationReasonCode.empty) }
                        }
                    }
                )
        )
    }

    /**
     * Applies modifier to the stored entity without waiting; errors are only logged, so the UI
     * gets no failure signal.
     */
    fun saveToStore(modifier: (ImmunizationDataEntity) -> ImmunizationDataEntity) {
        store.update(modifier)
            .observeOn(scheduler.main)
            .subscribeOn(scheduler.io)
            .subscribeBy(
                onError = {
                    Lumber.e(it)
                }
            ).disposeOnUnbind()
    }

    fun onImmunizationHeaderPressed() {
        view?.navigateToVaccineFragment()
    }

    private fun setBottomSheetButtonState(isComplete: Boolean) {
        if (isComplete) {
            view?.setFabOk()
        } else {
            view?.setFabCancel()
        }
    }

    /**
     * Removing the entity means the next bind without an entry id starts from a default entity.
     */
    private fun clearStore() {
        disposeOnUnbind(
            store.remove()
                .subscribeOn(scheduler.io)
                .observeOn(scheduler.main)
                .subscribeBy(
                    onError = {
                        Lumber.e(it)
                    }
                )
        )
    }

    fun onBottomSheetDismissed() {
        clearStore()
    }

    private fun handleLoading() {
        disposeOnUnbind(loadingSubject
            .observeOn(scheduler.main)
            .subscribeBy(
                onNext = {
                    view?.setLoading(it)
                }
            )
        )
    }

    /**
     * Pairs the mapped immunization with the reason code list that its selection index refers to.
     */
    data class ImmunizationAndCodes(
        val immunization: Immunization,
        val reasonCodes: List<ImmunizationReasonCode>
    )
}
