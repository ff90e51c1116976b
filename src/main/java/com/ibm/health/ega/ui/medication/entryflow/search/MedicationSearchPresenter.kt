/*
 * Backs a medication search screen: typed text feeds the search interactor, and the results flow
 * through itemsSubject into a list shown by the view. Item clicks take two paths. One merges the
 * click into the current list to mark a single selected row. The other loads the full medication
 * and the medication forms, writes them into the stored entity, then clears the selection and
 * navigates on. afterBind must run once the view is bound, because it sets up every view
 * subscription, while loadingSubject carries the busy flag from searches to the view.
 */
package com.ibm.health.ega.ui.medication.entryflow.search

import arrow.core.Option
import arrow.core.getOrElse
import arrow.core.none
import arrow.core.some
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.medication.interactor.EgaAbdaMedicationInteractor
import com.ibm.ega.android.medication.models.abda.AbdaMedication
import com.ibm.ega.android.medication.models.abda.AbdaMedicationInfo
import com.ibm.ega.android.medication.models.form.MedicationForm
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.medication.entryflow.MedicationEntity
import com.ibm.health.ega.ui.medication.util.EgaMedicationMapper
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

@Suppress("TooManyFunctions")
class MedicationSearchPresenter(
    private val interactor: EgaAbdaMedicationInteractor,
    private val medicationFormInteractor: Listable<MedicationForm, EgaError>,
    private val store: EntityStore<MedicationEntity>,
    private val mapper: EgaMedicationMapper,
    private val scheduler: SchedulerProvider
) : BasePresenter<MedicationSearchView>() {
    companion object {
        const val MIN_SEARCH_TEXT_LENGTH = 3
        private const val NO_SELECTION = ""
    }

    /**
     * Starts as an empty list so combineLatest in afterBind can render at once, before any search
     * has answered.
     */
    private val itemsSubject =
        BehaviorSubject.createDefault<List<MedicationSearchPresentation>>(emptyList())
    /**
     * Starts false, so the view gets hideLoading as soon as toggleLoading subscribes.
     */
    private val loadingSubject = BehaviorSubject.createDefault<Boolean>(false)
    /**
     * Holds the newest text passed to onSearchTextEntered, short or not, and is used to drop
     * answers to older queries.
     */
    private var lastQuery: String? = null

    override fun afterBind(view: MedicationSearchView) {
        toggleLoading()
        // Each click starts a save through saveToStore; errors from the click stream go to the
        // view.
        addDisposable(
            view.observeItemClicks()
                .observeOn(scheduler.main)
                .subscribeOn(scheduler.io)
                .subscribeBy(
                    onError = view::onError,
                    onNext = {
                        saveToStore(it)
                    }
                )
        )

        // startWith(none()) lets the list render before any click, and each new result list is
        // re-merged with the most recent click.
        addDisposable(
            Observables.combineLatest(
                itemsSubject,
                view.observeItemClicks()
                    .map { it.some() }
                    .startWith(none())
            ) { all, selected ->
                mergeSelectedItem(all, selected)
            }
                .observeOn(scheduler.main)
                .subscribeOn(scheduler.io)
                .subscribeBy(
                    onError = { Lumber.e(it) },
                    onNext = {
                        if (it.isEmpty()) view.showNoResultsFound() else this.view?.showResultsList()
                        view.displayList(it)
                    }
                )
        )
    }

    /**
     * Both the form list and the medication for the clicked id must succeed; the zip yields a
     * Single of the store update, which flatMap then runs. The entity is loaded, or set to
     * MedicationEntity.EMPTY if absent, before it is updated.
     */
    private fun saveToStore(medicationSearchPresentation: MedicationSearchPresentation) {
        addDisposable(
            medicationFormInteractor.list()
                .map { it.sequence() }
                .zipWith(
                    interactor.get(medicationSearchPresentation.id).toSingle(),
                    BiFunction { medicationFormList: List<MedicationForm>,
                                 abdaMedication: AbdaMedication ->
                        store.loadOrInitializeDefault(MedicationEntity.EMPTY)
                            .flatMap {
                                // The mapper builds the new entity from the fetched medication,
                                // the forms and the entity currently held in the store.
                                store.update {
                                    mapper.abdaMedicationToEntity(
                                        abdaMedication,
                                        medicationFormList,
                                        it
                                    )
                                }
                            }
                    }
                ).flatMap { it }
                .observeOn(scheduler.main)
                .subscribeOn(scheduler.io)
                .subscribeBy(
                    onError = { view?.onError(it) },
                    onSuccess = {
                        view?.clearSelection()
                        view?.navigateToResultDescription()
                    }
                )
        )
    }

    /**
     * Merges the information about the selected medication into the list of [MedicationSearchPresentation] items.
     *
     * @param all The [List] of [MedicationSearchPresentation] that should be updated with the selection information.
     * @param selected The selected [MedicationSearchPresentation] as an [Option].
     *
     * @return The updated [List] of [MedicationSearchPresentation] items containing information about the selected medication.
     */
    private fun mergeSelectedItem(
        all: List<MedicationSearchPresentation>,
        selected: Option<MedicationSearchPresentation>
    ): List<MedicationSearchPresentation> {
        // Example: with A selected and a click on B, A becomes unselected and B selected. A row
        // that is already selected is always unselected, even when it is the clicked one.
        return all.map {
            if (it.isSelected) {
                // Unselect previously selected medication
                it.copy(selected = false)
            } else {
                // Select the currently selected medication (if any)
                if (selected.map(MedicationSearchPresentation::id).getOrElse { NO_SELECTION } == it.id) {
                    it.copy(selected = true)
                } else {
                    it
                }
            }
        }
    }

    /**
     * Example: "as" has 2 characters, below the minimum of 3, so the list is emptied and the view
     * shows no results. "asp" starts a search.
     */
    fun onSearchTextEntered(query: String) {
        lastQuery = query
        // Because lastQuery is set first, shortening the text below 3 characters also drops a
        // search that is still running.
        if (query.length >= MIN_SEARCH_TEXT_LENGTH) {
            addDisposable(
                interactor.search(query)
                    .map { it.map { info -> info.toMedicationSearchPresentation() } }
                    .wrapWithDelayedLoading(loadingSubject, scheduler)
                    .subscribeOn(scheduler.io)
                    .observeOn(scheduler.main)
                    .subscribeBy(
                        onError = { view?.onError(it) },
                        // An answer to an earlier query that arrives after a later one is dropped.
                        onSuccess = { if (query == lastQuery) itemsSubject.onNext(it) }
                    )
            )
        } else {
            // Emptying the list makes the combined stream call showNoResultsFound.
            itemsSubject.onNext(emptyList())
        }
    }

    /**
     * Mirrors every value of loadingSubject into showLoading or hideLoading on the main scheduler.
     */
    private fun toggleLoading() {
        addDisposable(
            loadingSubject
                .observeOn(scheduler.main)
                .subscribeOn(scheduler.io)
                .subscribeBy(
                    onError = { Lumber.e(it) },
                    onNext = { if (it) view?.showLoading() else view?.hideLoading() }
                )
        )
    }

    /**
     * Rows start unselected. The labels come from the view and fall back to empty text when no
     * view is bound.
     */
    private fun AbdaMedicationInfo.toMedicationSearchPresentation() =
        MedicationSearchPresentation(
            this,
            false,
            view?.manufacturerLabel?: "",
            view?.packageSizeLabel?: ""
        )
}
