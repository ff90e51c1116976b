/*
 * Loads the user's practitioners, keeps only the active ones, fills in missing names from
 * organization data, maps them to presentations, removes duplicates and shows the list on a bound
 * view. Generating a list runs the generate use case and then reloads the stored list without a
 * refresh, through the same result handler as a normal load. Loading, generating and hiding all
 * update the shared cached list in practitionerPresentations, which the view state is derived
 * from. Swipe-menu events go through a subject that is subscribed once per bind in afterBind.
 */
package com.ibm.health.ega.ui.practitioner.list

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.common.rx.Transformers
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.android.practitioner.EgaPractitionerInteractor
import com.ibm.ega.android.practitioner.usecase.EgaGeneratePractitionersUseCase
import com.ibm.ega.android.communication.models.items.Practitioner
import com.ibm.health.common.logging.Lumber
import com.ibm.health.contract.InsuranceChecker
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.practitioner.detail.presentation.PractitionerDetailPresentationMapper
import com.ibm.health.ega.ui.practitioner.utils.OrganizationInfoProvider
import com.ibm.health.ega.ui.practitioner.utils.PractitionerPresentationFilter
import com.ibm.health.ega.ui.timeline.TimelinePayloadType

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

import java.time.LocalDate
import java.time.ZonedDateTime

class PractitionersPresenter(
    private val practitionerInteractor: EgaPractitionerInteractor,
    private val generatePractitionersUseCase: EgaGeneratePractitionersUseCase,
    private val organizationInfoProvider: OrganizationInfoProvider,
    private val presentationMapper: PractitionerDetailPresentationMapper,
    private val practitionerPresentationFilter: PractitionerPresentationFilter,
    private val scheduler: SchedulerProvider,
    insuranceChecker: InsuranceChecker
) :
    BasePresenter<PractitionersView>(),
    InsuranceChecker by insuranceChecker {

    /**
     * Holds the running generation subscription so that a new generation or cancel() can dispose
     * it; only one generation is tracked at a time.
     */
    private var generatingDisposable: Disposable? = null
    /**
     * Last list shown on the view; null until the first load or generation succeeds.
     * hidePractitioner removes entries from it.
     */
    private var practitionerPresentations: List<PractitionerPresentation>? = null
    /**
     * Emits each item whose swipe menu opened; displayItemMenuAsClosable turns these emissions
     * into close-menu updates on the view.
     */
    private val closeItemMenuSubject = PublishSubject.create<PractitionerPresentation>()

    override fun afterBind(view: PractitionersView) {
        // The first load after binding asks the interactor to refresh from its source instead of
        // reading the stored list.
        loadList(true)
        displayItemMenuAsClosable()
    }

    fun generatePractitionersList() {
        // Disposes any earlier generation before starting a new one, so two results cannot race
        // into handlePractitionersResult.
        generatingDisposable?.dispose()
        generatingDisposable = addDisposable(generatePractitionersUseCase
            .generate()
            .flatMap {
                // The value emitted by generate() is discarded; the list is read back from storage
                // with refresh = false and de-duplicated like a normal load.
                getListOfPractitionersPresentation(refresh = false)
            }
            .applySchedulers(scheduler)
            .doOnSubscribe {
                // Shows the loading state and disables the button as soon as generation is
                // subscribed, before any result arrives.
                view?.let {
                    it.showLoadingForImportedPractitioners()
                    it.disableGenerateButton()
                }
            }
            .subscribeBy(
                onError = { throwable ->
                    // Report the first underlying cause of a composite failure
                    val error = if (throwable is CompositeException) throwable.exceptions.first() else throwable
                    view?.let {
                        // On failure the button is enabled again and the stage view is turned off,
                        // so the user can retry.
                        it.onError(error)
                        it.enableGenerateButton()
                        it.toggleStageView(false)
                        it.hideLoadingForImportedPractitioners()
                    }
                },
                onSuccess = {
                    view?.let {
                        it.hideLoadingForImportedPractitioners()
                        it.hideLoadingForInboxPractitioners()
                    }
                    handlePractitionersResult(it)
                }
            ))
    }

    fun onHide(practitionerPresentation: PractitionerPresentation) {
        // Reads the practitioner by identifier; toSingle fails with NoSuchElementException if
        // nothing is found. The stored copy is then uploaded with active = false, and
        // loadPractitioners filters inactive entries out on later loads.
        addDisposable(practitionerInteractor
            .get(practitionerPresentation.identifier)
            .toSingle()
            .flatMap { practitionerInteractor.upload(it.copy(active = false)) }
            .applySchedulers(scheduler)
            .subscribeBy(
                onError = { view?.onError(it) },
                onSuccess = { practitioner -> hidePractitioner(practitioner) }
            ))
    }

    /**
     * Notifies that the swipe menu of [item] was opened.
     */
    fun onItemMenuOpened(item: PractitionerPresentation) {
        // Repeated openings of the same item in a row are dropped by distinctUntilChanged in
        // displayItemMenuAsClosable.
        closeItemMenuSubject.onNext(item)
    }

    fun cancel() {
        // Stops only a running generation; list loads started by loadList are not affected.
        generatingDisposable?.dispose()
    }

    private fun hidePractitioner(practitioner: Practitioner) {
        // Works on a mutable copy, removes the first entry whose identifier matches and stores the
        // copy. A null cache stays null.
        practitionerPresentations = practitionerPresentations?.toMutableList()?.apply {
            find { it.identifier == practitioner.identifier }?.let { practitionerPresentation ->
                remove(practitionerPresentation)
            }
        }
        view?.let {
            it.hidePractitioner(identifier = practitioner.identifier)
            // A null cache is reported to the view as an empty list.
            it.setListState(practitionerPresentations?.isEmpty() ?: true)
        }
    }

    fun loadList(refresh: Boolean = false) {
        view?.let {
            it.showLoadingForImportedPractitioners()
            it.showLoadingForInboxPractitioners()
            it.toggleStageView(true)
        }
        disposeOnUnbind(getListOfPractitionersPresentation(refresh)
            .applySchedulers(scheduler)
            .subscribeBy(
                onError = { throwable ->
                    view?.let {
                        it.hideLoadingForImportedPractitioners()
                        it.hideLoadingForInboxPractitioners()
                        it.onError(throwable)
                        it.toggleStageView(false)
                    }
                },
                onSuccess = {
                    view?.let {
                        it.hideLoadingForImportedPractitioners()
                        it.hideLoadingForInboxPractitioners()
                    }
                    handlePractitionersResult(it)
                })
        )
    }

    private fun getListOfPractitionersPresentation(refresh: Boolean = false): Single<List<PractitionerPresentation>> {
        // Duplicates are removed after the mapping to presentations, so the filter sees the mapped
        // values.
        return loadPractitioners(refresh).map { practitionerPresentationFilter.filterDuplicates(it) }
    }

    fun onHiddenPractitionersMenuSelected() {
        view?.navigateToHiddenPractitioners()
    }

    // Loads the active practitioners (refreshed from the source when [refresh] is set) and maps them to presentations
    private fun loadPractitioners(refresh: Boolean): Single<List<PractitionerPresentation>> {
        return Single
            .defer {
                if (refresh) {
                    practitionerInteractor.refresh()
                } else {
                    practitionerInteractor.list()
                }
            }
            .map { it.sequence() }
            .toObservable()
            .flatMapIterable { it }
            .filter { it.active == true }
            .map {
                // A practitioner with a blank or missing name but a set organization id gets the
                // organization info. blockingGet waits on the stream's thread for each such item.
                if (it.name?.text.isNullOrBlank() && organizationInfoProvider.isOrganizationIdSet(it)) {
                    organizationInfoProvider.setOrganisationInfoToPractitioner(it).blockingGet()
                } else {
                    it
                }
            }
            .map { presentationMapper.map(it, null) }
            .toList()
    }

    private fun handlePractitionersResult(practitionerPresentations: List<PractitionerPresentation>) {
        // Replaces the cache, so a later hide works on this list.
        this.practitionerPresentations = practitionerPresentations
        view?.let {
            it.enableGenerateButton()
            it.displayPractitioners(practitionerPresentations, null)
            it.setListState(practitionerPresentations.isEmpty())
        }
        setActionButtonState(isGenerateEnable(practitionerPresentations))
    }

    private fun isGenerateEnable(practitionerPresentations: List<PractitionerPresentation>): Boolean {
        // When the generation feature is off, the action button is always hidden. When it is on,
        // the button is shown only for an empty list. For example, three entries set the refresh
        // date from the last entry and return false, so the button is hidden.
        return if (isGenerateListButtonActive()) {
            if (practitionerPresentations.isNotEmpty()) setRefreshDate(practitionerPresentations)
            return practitionerPresentations.isEmpty()
        } else {
            false
        }
    }

    private fun setActionButtonState(isGenerateEnable: Boolean) {
        view?.let {
            if (isGenerateEnable) {
                it.showGenerateActionButton()
            } else {
                it.hideGenerateActionButton()
            }
        }
    }

    fun isGenerateListButtonActive(): Boolean {
        return EgaFeatureConfigProvider.checkIfActivated(EgaFeature.PractitionerListGeneration)
    }

    private fun setRefreshDate(practitionerPresentations: List<PractitionerPresentation>) {
        // Callers pass only non-empty lists, so last() does not throw here. The date comes from
        // the last presentation after de-duplication.
        val presentation = practitionerPresentations.last()
        view?.let {
            // creationDate is parsed as a zoned date-time and reduced to its local date. When it
            // is null, today's date is used, and a malformed string makes ZonedDateTime.parse
            // throw.
            val date = presentation
                .creationDate
                ?.let { creationDate -> ZonedDateTime.parse(creationDate).toLocalDate() }
                ?: LocalDate.now()
            it.setRefreshDate(date)
        }
    }

    private fun displayItemMenuAsClosable() {
        // Consecutive emissions of the same item are dropped, and errors are logged rather than
        // shown. Each event asks the view to redraw that item with the close-swipe-menu payload.
        addDisposable(closeItemMenuSubject
            .distinctUntilChanged()
            .compose(Transformers.stopGap())
            .applySchedulers(scheduler)
            .subscribeBy(
                onError = Lumber::e,
                onNext = {
                    view?.displayPractitioner(
                        presentation = it,
                        closeSwipeMenu = TimelinePayloadType.CloseSwipeMenu
                    )
                }))
    }
}
