/*
 * Runs a bottom-sheet form that creates or edits a medical case, keeping the in-progress entity in
 * an EntityStore. afterBind starts the loading-indicator subscription, then loads the entity by
 * entryId, or a default when there is none, and fills the view from it. Title and note edits are
 * copied into the stored entity, and onNext saves that stored copy through the use case. isNew and
 * fabLoadingSubject are shared across these steps, and dismissing the sheet removes the stored
 * entity.
 */
package com.ibm.health.ega.ui.medicalcase.entryflow

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.medicalcase.MedicalCaseEntity
import com.ibm.health.ega.ui.medicalcase.MedicalCaseMapper
import com.ibm.health.ega.ui.medicalcase.usecase.MedicalCaseUseCase
import com.ibm.health.ui.bottomsheet.BottomSheet.BottomBarState
import com.ibm.health.ui.util.getString
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class MedicalCaseSummaryPresenter(
    private val medicalCaseUseCase: MedicalCaseUseCase,
    private val store: EntityStore<MedicalCaseEntity>,
    private val scheduler: SchedulerProvider
) : BasePresenter<MedicalCaseSummaryView>() {

    /**
     * Set only when a load succeeds; it picks the header and, through buttonText, the bottom bar
     * label.
     */
    private var isNew = false

    /**
     * Seeded with false, so handleLoading's subscriber gets a not-loading state at once; onNext
     * drives it through wrapWithDelayedLoading.
     */
    private val fabLoadingSubject = BehaviorSubject.createDefault(false)

    /**
     * Read fresh each time, so it follows the latest isNew; before a load finishes it yields the
     * save label.
     */
    private val buttonText: String
        get() = if (isNew) {
            getString(R.string.ega_create)
        } else {
            getString(R.string.ega_common_form_sheet_label_save)
        }

    /**
     * Both subscriptions are tied to disposeOnUnbind, so each bind starts new ones.
     */
    override fun afterBind(view: MedicalCaseSummaryView) {
        handleLoading()
        loadMedicalCase(view.entryId)
    }

    fun handleLoading() {
        fabLoadingSubject
            .applySchedulers(scheduler)
            .subscribeBy(
                onNext = {
                    view?.toggleFabLoading(it)
                },
                onError = {
                    Lumber.e(it)
                }
            ).disposeOnUnbind()
    }

    private fun loadMedicalCase(entryId: String?) {
        getMedicalCaseSingle(entryId)
            .applySchedulers(scheduler)
            .subscribeBy(
                onSuccess = { medicalCaseEntity ->
                    // Entities not yet persisted carry the placeholder identifier "NONE"
                    isNew = medicalCaseEntity.identifier == "NONE"

                    populateUI(medicalCaseEntity)
                    checkIfMandatoryFieldsAreSet(medicalCaseEntity.name)
                    view?.setHeader(isNew)
                },
                onError = {
                    view?.onError(it)
                }
            ).disposeOnUnbind()
    }

    /**
     * With an id, the use case's case is mapped to an entity by MedicalCaseMapper and handed to
     * loadOrInitialize; without one, EMPTY_MEDICAL_CASE is handed to loadOrInitializeDefault
     * instead.
     */
    private fun getMedicalCaseSingle(entryId: String?): Single<MedicalCaseEntity> {
        return if (entryId != null) {
            store.loadOrInitialize(
                medicalCaseUseCase.get(entryId)
                    .toSingle()
                    .map { MedicalCaseMapper.medicalCaseToEntity(it) }
            )
        } else {
            store.loadOrInitializeDefault(MedicalCaseEntity.EMPTY_MEDICAL_CASE)
        }
    }

    /**
     * A null name or note is skipped, leaving the view's current text in place.
     */
    private fun populateUI(medicalCaseEntity: MedicalCaseEntity) {
        medicalCaseEntity.name?.let {
            view?.title = it
        }

        medicalCaseEntity.note?.let {
            view?.note = it
        }
    }

    /**
     * Stores the title, then gates the button: a title of "  " is blank and disables it, while
     * "Knee" enables it.
     */
    fun onTitleChanged() {
        view?.let { view ->
            updateStore { it.copy(name = view.title) }
            if (view.title.isNullOrBlank()) {
                view.setBottomBarState(BottomBarState.TextDisabled(buttonText))
            } else {
                view.setBottomBarState(BottomBarState.Text(buttonText))
            }
        }
    }

    /**
     * Note uses isNullOrEmpty, like title, so a title of only spaces still counts as content here
     * even though it disables the button.
     */
    fun shouldShowConfirmationAlert() = !view?.title.isNullOrEmpty() || !view?.note.isNullOrEmpty()

    fun onNoteChanged() {
        view?.let { view ->
            updateStore { it.copy(note = view.note) }
        }
    }

    /**
     * Each edit starts its own update subscription; failures are only logged.
     */
    private fun updateStore(modifier: (MedicalCaseEntity) -> MedicalCaseEntity) {
        store.update(modifier)
            .applySchedulers(scheduler)
            .subscribeBy(
                onError = {
                    Lumber.e(it)
                }
            ).disposeOnUnbind()
    }

    /**
     * Saves the entity as held in the store, not the view's fields, so it depends on earlier
     * updateStore calls; success dismisses the sheet with true.
     */
    fun onNext() {
        store.load()
            .flatMapSingle {
                medicalCaseUseCase.saveOrUpdate(it)
            }
            .wrapWithDelayedLoading(fabLoadingSubject, scheduler)
            .applySchedulers(scheduler)
            .subscribeBy(
                onSuccess = {
                    view?.dismissBottomSheet(true)
                },
                onError = {
                    view?.onError(it)
                }
            ).disposeOnUnbind()
    }

    /**
     * Same blank-name rule as onTitleChanged, applied to the freshly loaded name.
     */
    private fun checkIfMandatoryFieldsAreSet(name: String?) {
        if (name.isNullOrBlank()) {
            view?.setBottomBarState(BottomBarState.TextDisabled(buttonText))
        } else {
            view?.setBottomBarState(BottomBarState.Text(buttonText))
        }
    }

    fun onBottomSheetDismissed() {
        clearStore()
    }

    /**
     * Removal errors are only logged, and the sheet's dismissal goes ahead regardless.
     */
    private fun clearStore() {
        store.remove()
            .applySchedulers(scheduler)
            .subscribeBy(
                onError = { Lumber.e(it) }
            )
            .disposeOnUnbind()
    }
}
