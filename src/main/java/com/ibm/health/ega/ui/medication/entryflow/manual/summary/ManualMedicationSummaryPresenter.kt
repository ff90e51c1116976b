/*
 * Keeps a draft MedicationEntity in an EntityStore and drives the manual medication summary screen
 * from it. On bind it loads the draft, writes each field edit from the view back into the store,
 * and on "next" either reveals the optional fields or turns the draft into a MedicationItem that
 * is saved, uploaded and added to the timeline. After saving, it compares the active-medication
 * membership found at load time with the user's current choice to decide whether to ask about
 * adding or removing it. Rx chains work on the io or compute scheduler and report on main, and
 * each subscription is handed to addDisposable.
 */
package com.ibm.health.ega.ui.medication.entryflow.manual.summary

import com.elvitro.reactivestate.dispatchers
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.common.PaginatingFilter
import com.ibm.ega.android.common.PaginatingInteractor
import com.ibm.ega.android.common.model.PaginationToken
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.medication.models.form.MedicationForm
import com.ibm.ega.android.medication.models.medication.item.MedicationItem
import com.ibm.ega.android.timeline.models.item.TimelineItem
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.presenter.BaseCoroutinePresenter
import com.ibm.health.ega.ui.common.util.toTimelineItem
import com.ibm.health.ega.ui.medication.entryflow.MedicationEntity
import com.ibm.health.ega.ui.medication.entryflow.MedicationState
import com.ibm.health.ega.ui.medication.usecase.ActiveMedicationUseCase
import com.ibm.health.ega.ui.medication.util.EgaMedicationMapper
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/**
 * isNew decides whether finishing, or the add-to-active path, also navigates to the medication
 * tab; the store holds the single draft that every handler reads and rewrites.
 */
class ManualMedicationSummaryPresenter(
    private val store: EntityStore<MedicationEntity>,
    internal val activeMedicationUseCase: ActiveMedicationUseCase,
    interactor: Interactor<String, MedicationItem, EgaError>,
    egaPaginatingTimelineInteractor: PaginatingInteractor<String, EgaError, TimelineItem,
        PaginationToken, PaginatingFilter<TimelineItem>>,
    internal val egaMedicationMapper: EgaMedicationMapper,
    private val scheduler: SchedulerProvider,
    private val isNew: Boolean,
    scope: CoroutineScope
) : BaseCoroutinePresenter<ManualMedicationSummaryView>(launcherScope = scope) {

    /**
     * Indexes of the unit choices in the view's unit selector. getUnitPositionFromString maps a
     * unit string to one of them, and G_POSITION is the default when a quantity is typed with no
     * unit chosen.
     */
    companion object {
        private const val MG_POSITION = 0
        private const val G_POSITION = 1
        private const val ML_POSITION = 2
        private const val STUCK_POSITION = 3
    }

    /**
     * Whether the loaded medication was among the self-added active medication ids. It stays false
     * for CREATE drafts and is compared with the current selection in onSaved.
     */
    internal var isInActiveMedication = false
    internal val interactor: Interactor<String, MedicationItem, EgaError> = interactor
    internal val egaPaginatingTimelineInteractor: PaginatingInteractor<String, EgaError, TimelineItem,
        PaginationToken, PaginatingFilter<TimelineItem>> = egaPaginatingTimelineInteractor

    /**
     * Null until loading an existing medication sets it or setActiveMedication is called. Because
     * null differs from false, a new medication whose toggle was never touched still takes the
     * "add to active medications" branch in onSaved.
     */
    internal val _isActiveMedicationSelected = MutableStateFlow<Boolean?>(null)
    val isActiveMedicationSelected: StateFlow<Boolean?> = _isActiveMedicationSelected.asStateFlow()

    /**
     * Each bind reloads the draft, so the view is refilled from the store rather than from its own
     * state.
     */
    override fun afterBind(view: ManualMedicationSummaryView) {
        loadAndDisplayMedication()
    }

    /**
     * An empty default is stored when no draft exists. For non-CREATE drafts both membership flags
     * are set to the same value, so onSaved prompts only if the user later changes the selection.
     */
    private fun loadAndDisplayMedication() {
        store.loadOrInitializeDefault(MedicationEntity.EMPTY)
            .flatMap { medication ->
                // For an existing medication, check whether it is part of the active medications
                if (medication.medicationState != MedicationState.CREATE) {
                    activeMedicationUseCase.getSelfAddedMedicationIds()
                        .map { activeMedicationIds ->
                            isInActiveMedication = activeMedicationIds.contains(medication.medicationId)
                            _isActiveMedicationSelected.value = isInActiveMedication
                            medication
                        }
                } else {
                    // New drafts skip the active-medication lookup, leaving the flags at false and
                    // null.
                    Single.just(medication)
                }
            }
            .subscribeOn(scheduler.io)
            .observeOn(scheduler.main)
            .subscribeBy(
                onSuccess = { medication ->
                    view?.setMedication(medication)
                    if (shouldOptionalsBeShown(medication)) {
                        // Optional fields start expanded when the draft is an update or already
                        // holds any optional value.
                        view?.showOptionalFields()
                    }
                    view?.updateFabState()
                },
                onError = {
                    Lumber.e(it)
                }
            )
            .also(::addDisposable)
    }

    fun onMedicationDateChanged(dateTime: LocalDateTime) {
        updateStore { medication ->
            medication.copy(dateTime = dateTime)
        }
    }

    fun onMedicationNameChanged(medicationName: String) {
        updateStore { medication ->
            medication.copy(title = medicationName)
        }
    }

    /**
     * The value is read from the view when the closure runs, not passed in, so it becomes null if
     * the view is unbound by then.
     */
    fun onPrescriptionIsRequiredChanged() {
        updateStore { medication ->
            medication.copy(prescriptionIsRequired = view?.prescriptionIsRequired)
        }
    }

    fun onManufacturerChanged() {
        updateStore { medication ->
            medication.copy(manufacturer = view?.manufacturer)
        }
    }

    /**
     * Nothing is written here; the dosage form is picked on another screen.
     */
    fun onDosageSelected() {
        view?.navigateToMedicationForm()
    }

    fun onIngredientsChanged() {
        updateStore { medication ->
            medication.copy(ingredients = view?.ingredients)
        }
    }

    fun onPznChanged() {
        updateStore { medication ->
            medication.copy(pharmaceuticalNumber = view?.pharmaceuticalNumber)
        }
    }

    /**
     * Example: typing "5" with no unit sets the selector to grams, then stores quantity "5" with
     * whatever unit string the view then reports. The store's unitPosition comes from that string,
     * not from the view's position.
     */
    fun onQuantityChanged() {
        // set default unit if user enters value to package quantity
        if (view?.unitPosition == null && view?.packageQuantity.isNullOrBlank().not()) {
            view?.unitPosition = G_POSITION
            updateUnit(view?.packageQuantity, view?.unit)
        }
        // set numeric value of unit position
        if (view?.unitPosition != null && view?.packageQuantity.isNullOrBlank().not()) {
            updateUnit(view?.packageQuantity, view?.unit)
        }
    }

    /**
     * Clears quantity, unit and the derived unitPosition in the store together.
     */
    fun onQuantityCleared() {
        // reset the unit if user clears quantity
        view?.unitPosition = null
        updateUnit(null, null)
    }

    /**
     * The position argument is used only for the null check; the stored unit and position are
     * derived from view.unit.
     */
    fun onUnitChanged(position: Int?) {
        // The quantity has been cleared before. So set quantity to 0 to avoid empty. This enables the user to
        // only select the unit.
        if (view?.packageQuantity.isNullOrBlank()) {
            // Example: quantity blank and the user picks a unit, so "0" is stored as the quantity
            // with that unit.
            view?.packageQuantity = "0"
            updateUnit(view?.packageQuantity, view?.unit)
        }
        // reset the quantity if user sets unit to null
        if (position == null) {
            // A null position also stores a null quantity in the final updateUnit call.
            view?.packageQuantity = null
        }
        updateUnit(view?.packageQuantity, view?.unit)
    }

    /**
     * The selector position is stored as the package count, e.g. position 2 becomes 2.0; null
     * clears it.
     */
    fun onNumberOfPackagesChanged(position: Int?) {
        updateStore { medication ->
            medication.copy(quantityOfPackages = position?.toDouble())
        }
    }

    fun onPrescriberChanged(text: String? = null) {
        updateStore { medication ->
            medication.copy(prescriber = text)
        }
    }

    fun onPharmacyChanged(text: String? = null) {
        updateStore { medication ->
            medication.copy(pharmacy = text)
        }
    }

    fun onNoteChanged(text: String? = null) {
        updateStore { medication ->
            medication.copy(note = text)
        }
    }

    /**
     * Works in two stages: the first tap only expands the optional fields, and the next tap saves.
     * Loading is switched on at subscribe time and switched off by onError or onDone.
     */
    fun onNext() {
        if (view?.areOptionalsVisible() == true) {
            store.load()
                .toSingle()
                .flatMap { medicationEntity ->
                    if (medicationEntity.medicationState == MedicationState.CREATE) {
                        // A fresh item from create() gets the draft's values merged in by the
                        // mapper and is saved before upload.
                        interactor.create()
                            .flatMap { medicationItem ->
                                val itemToSave = egaMedicationMapper.entityToMedicationItem(
                                    medicationEntity,
                                    medicationItem
                                )
                                interactor.save(itemToSave)
                            }
                    } else {
                        // Non-CREATE drafts must carry a medicationId; a null makes !! throw
                        // inside flatMap, which reaches onError.
                        interactor.get(medicationEntity.medicationId!!)
                            .flatMapSingle {
                                Single.just(
                                    egaMedicationMapper
                                        .entityToMedicationItem(
                                            medicationEntity,
                                            it
                                        )
                                )
                            }
                    }
                }
                .flatMap { savedMedicationItem ->
                    interactor.upload(savedMedicationItem)
                        .flatMap { medicationItem ->
                            egaPaginatingTimelineInteractor.save(
                                medicationItem.toTimelineItem()
                            ).map { medicationItem }
                        }
                }
                .flatMap {
                    // An upload can return an item whose serverFlag marks an error; this turns it
                    // into a failed Single so the view shows the error.
                    if (it.serverFlag.isError()) {
                        Single.error(it.serverFlag.error()?.reason)
                    } else {
                        Single.just(it)
                    }
                }
                .subscribeOn(scheduler.io)
                .observeOn(scheduler.main)
                .doOnSubscribe { view?.setLoading(true) }
                .subscribeBy(
                    onError = {
                        view?.setLoading(false)
                        view?.onError(it)
                    },
                    onSuccess = { item ->
                        onSaved(item)
                    }
                )
                .also {
                    addDisposable(it)
                }
        } else {
            view?.showOptionalFields()
        }
    }

    /**
     * Cases: stored true and selected false leads to the remove alert; stored false and selected
     * true or null leads to the add alert; equal values finish directly through onDone.
     */
    private fun onSaved(item: MedicationItem) {
        // The medication has been saved.
        // Now we have to check if we must add or remove it from ActiveMedications
        if (isInActiveMedication != _isActiveMedicationSelected.value) {
            // Yes, we have to add or remove it
            if (isInActiveMedication) {
                // Remove it from ActiveMedications
                view?.openRemoveActiveMedicationAlert(item.identifier)
            } else {
                if (isNew) {
                    view?.navigateToMedicationTab()
                }
                // Add it to ActiveMedications; the draft is saved, so it is cleared as onDone clears it
                clearStore()
                view?.openAddToActiveMedicationAlert(item.identifier, item.tradeName ?: "")
            }
        } else {
            // No, we do not have to
            onDone()
        }
    }

    /**
     * The removal runs on the io dispatcher, and onDone then runs back in the launch context to
     * update the view.
     */
    fun removeFromActiveMedication(medicationId: String) {
        launch {
            withContext(dispatchers.io) {
                activeMedicationUseCase.removeFromComposition(medicationId)
            }
            onDone()
        }
    }

    /**
     * Forwards errors reported through the coroutine presenter base to the view.
     */
    override fun doOnError(throwable: Throwable) {
        view?.onError(throwable)
    }

    /**
     * The draft is not cleared here; onBottomSheetDismissed does that.
     */
    private fun onDone() {
        view?.setLoading(false)
        view?.dismissBottomSheet(true)
        if (isNew) {
            view?.navigateToMedicationTab()
        }
    }

    fun onBottomSheetDismissed() {
        clearStore()
    }

    /**
     * Title and date are not checked, so a CREATE draft holding only those keeps the optional
     * fields hidden.
     */
    private fun shouldOptionalsBeShown(medication: MedicationEntity): Boolean {
        return medication.medicationState == MedicationState.UPDATE ||
            medication.prescriptionIsRequired != null ||
            !medication.manufacturer.isNullOrEmpty() ||
            !medication.dosageForm?.text.isNullOrEmpty() ||
            !medication.pharmaceuticalNumber.isNullOrEmpty() ||
            !medication.ingredients.isNullOrEmpty() ||
            medication.unitPosition != null ||
            medication.packageQuantity != null ||
            !medication.prescriber.isNullOrEmpty() ||
            !medication.pharmacy.isNullOrEmpty() ||
            !medication.note.isNullOrEmpty() ||
            medication.quantityOfPackages != null
    }

    /**
     * Deletes the persisted draft; failures are only logged.
     */
    private fun clearStore() {
        store.remove()
            .subscribeOn(scheduler.io)
            .observeOn(scheduler.main)
            .subscribeBy(
                onError = {
                    Lumber.e(it)
                }
            ).also {
                addDisposable(it)
            }
    }

    /**
     * The modifier receives the stored entity and returns its replacement. Failures are logged but
     * not shown to the user.
     */
    private fun updateStore(modifier: (MedicationEntity) -> MedicationEntity) {
        store.update(modifier)
            .subscribeOn(scheduler.io)
            .observeOn(scheduler.main)
            .subscribeBy(
                onError = {
                    Lumber.e(it)
                }
            )
            .also {
                addDisposable(it)
            }
    }

    /**
     * unitPosition is always recomputed from the unit string, so an unknown or null unit stores a
     * null position.
     */
    private fun updateUnit(quantity: String?, unit: String?) {
        updateStore { medication ->
            medication.copy(
                packageQuantity = quantity,
                unit = unit,
                unitPosition = getUnitPositionFromString(unit)
            )
        }
    }

    /**
     * An empty list with empty text makes the dosage form check in shouldOptionalsBeShown false.
     * Unlike other edits this runs on the compute scheduler and reports failures to the view.
     */
    fun onDosageFormCleared() {
        store.update { medication ->
            medication.copy(dosageForm = MedicationForm(emptyList(), ""))
        }
            .observeOn(scheduler.main)
            .subscribeOn(scheduler.compute)
            .subscribeBy(
                onError = {
                    view?.onError(it)
                }
            )
            .also(::addDisposable)
    }

    /**
     * Called from the view's toggle; null is accepted and counts as different from false in
     * onSaved.
     */
    fun setActiveMedication(isMedicationActive: Boolean?) {
        _isActiveMedicationSelected.value = isMedicationActive
    }

    /**
     * Matches localized unit strings from the view's resources. With a bound view a null string
     * matches nothing and gives null. With no view every getString yields null, so a null string
     * matches the first branch and gives MG_POSITION.
     */
    private fun getUnitPositionFromString(string: String?): Int? {
        return when (string) {
            view?.getString(R.string.ega_medication_unit_value1) -> MG_POSITION
            view?.getString(R.string.ega_medication_unit_value2) -> G_POSITION
            view?.getString(R.string.ega_medication_unit_value3) -> ML_POSITION
            view?.getString(R.string.ega_medication_unit_value0) -> STUCK_POSITION
            else -> null
        }
    }
}
