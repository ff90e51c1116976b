/*
 * Loads every medical case together with the cases already linked to the view's object, shows them
 * as selectable items with an entry-count subtitle, and on confirmation links or unlinks the
 * object so the cases match the user's selection. The ids linked at load time are stored in a
 * field and later compared with the view's selected ids. Removals run before additions, and both
 * Rx chains are disposed when the view unbinds.
 */
package com.ibm.health.ega.ui.medicalcase.entryflow.link

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.medicalcase.models.item.MedicalCase
import com.ibm.ega.medicalcase.models.item.MedicalCaseEntry
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.medicalcase.usecase.MedicalCaseUseCase
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.zipWith

class MedicalCaseLinkPresenter(
    internal val medicalCaseUseCase: MedicalCaseUseCase,
    private val scheduler: SchedulerProvider
) : BasePresenter<MedicalCaseLinkView>() {

    /**
     * Identifiers of the cases linked when the list loaded, set inside the map step. If onNext
     * runs before a successful load, this stays empty and every selected case counts as new.
     */
    private var linkedMedicalCases = listOf<String>()
    private var medicalCasesToLink = listOf<String>()
    private var medicalCasesToUnlink = listOf<String>()

    /**
     * Runs the load on each bind. The view's medicalCaseEntryLink must already be set, since its
     * id and type pick the linked cases.
     */
    override fun afterBind(view: MedicalCaseLinkView) {
        listMedicalCases(view)
    }

    private fun listMedicalCases(view: MedicalCaseLinkView) {
        // zipWith waits for both the full list and the linked list, and a failure in either goes
        // to onError. On success, an empty result toggles the empty state and skips displayList.
        medicalCaseUseCase.list().zipWith(
            medicalCaseUseCase.getMedicalCasesForObject(
                view.medicalCaseEntryLink.objectId,
                view.medicalCaseEntryLink.objectType
            )
        )
            .map {
                linkedMedicalCases = it.second.map { medicalCase -> medicalCase.identifier }
                mapResultsToPresentations(it.first, it.second)
            }
            .applySchedulers(scheduler)
            .subscribeBy(
                onError = {
                    Lumber.e(it)
                    view.hideLoading()
                    view.onError(it)
                },
                onSuccess = {
                    view.hideLoading()
                    view.toggleViewState(it.isEmpty())
                    if (it.isNotEmpty()) view.displayList(it)
                }
            )
            .disposeOnUnbind()
    }

    private fun mapResultsToPresentations(
        allMedicalCases: List<MedicalCase>,
        linkedMedicalCases: List<MedicalCase>
    ): List<MedicalCaseLinkPresentation> {
        val mappedList = mutableListOf<MedicalCaseLinkPresentation>()
        allMedicalCases.forEach {
            val subtitle = getSubtitle(it)
            // A case is preselected when its identifier appears among the linked cases'
            // identifiers.
            val isSelected = linkedMedicalCases.map { mc -> mc.identifier }.contains(it.identifier)

            mappedList.add(
                MedicalCaseLinkPresentation(
                    it, subtitle, isSelected
                )
            )
        }
        return mappedList
    }

    private fun getSubtitle(medicalCase: MedicalCase): String {
        // A null entry list counts as zero, and a count of 0 or 1 uses the singular string. For
        // example, 3 entries give "3 " followed by the plural text.
        val casesNumber = medicalCase.medicalCaseEntries?.size ?: 0
        val localizedStringRes = view?.run {
            if (casesNumber <= 1) getString(R.string.ega_cases_list_picker_sg)
            else getString(R.string.ega_cases_list_picker)
        }
        return "$casesNumber $localizedStringRes"
    }

    fun onNext() {
        view?.run {
            val selectedMedicalCaseIds = selectedMedicalCaseIds
            // These are list differences. With linked [a, b] and selected [b, c], c is linked and
            // a is unlinked.
            medicalCasesToLink = selectedMedicalCaseIds.minus(linkedMedicalCases)
            medicalCasesToUnlink = linkedMedicalCases.minus(selectedMedicalCaseIds)
            val medicalCaseEntry = convertToMedicalCaseEntry(medicalCaseEntryLink)

            // andThen starts the additions only after all removals complete. A failure stops the
            // chain and reports it instead of dismissing the sheet.
            removeMedicalCaseFromEntry(medicalCasesToUnlink, medicalCaseEntry)
                .andThen(addEntryToMedicalCases(medicalCasesToLink, medicalCaseEntry))
                .applySchedulers(scheduler)
                .doOnSubscribe { setLoading(true) }
                .doOnTerminate { setLoading(false) }
                .subscribeBy(
                    onError = { onError(it) },
                    onComplete = { dismissBottomSheet() }
                )
                .disposeOnUnbind()
        }
    }

    /**
     * Each id becomes one addEntryToMedicalCase call, and flatMap lets these run concurrently. An
     * empty id list completes at once.
     */
    private fun addEntryToMedicalCases(
        medicalCaseIds: List<String>,
        entry: MedicalCaseEntry
    ): Completable =
        Observable.fromIterable(medicalCaseIds)
            .flatMap { id ->
                entry.meta?.let { meta ->
                    medicalCaseUseCase.addEntryToMedicalCase(id, meta, entry).toObservable()
                }
            }
            .ignoreElements()

    /**
     * Each id is fetched with get, and the entry is removed from the fetched case by object id,
     * which becomes empty if null. A null object type throws inside flatMapSingle and fails the
     * Completable.
     */
    private fun removeMedicalCaseFromEntry(
        medicalCaseIds: List<String>,
        entry: MedicalCaseEntry
    ): Completable =
        Observable.fromIterable(medicalCaseIds)
            .flatMap { medicalCaseUseCase.get(it).toObservable() }
            .flatMapSingle {
                medicalCaseUseCase.removeEntry(
                    it,
                    entry.objectId.orEmpty(),
                    entry.objectType ?: throw IllegalArgumentException("Object type is null!")
                )
            }
            .ignoreElements()

    /**
     * Builds the entry from the link's fields, taking its author from the link's meta.
     */
    private fun convertToMedicalCaseEntry(link: MedicalCaseEntryLink): MedicalCaseEntry {
        return MedicalCaseEntry(
            null,
            objectId = link.objectId,
            objectType = link.objectType,
            objectAuthor = link.meta.author,
            title = link.title,
            subtitle = link.subtitle,
            meta = link.meta
        )
    }
}
