/*
 * Drives a medication detail screen. Each bind loads the active-medication bundle off the view's
 * thread, keeps the entries whose identifier equals entryId, and uses the first match to decide
 * whether the entry is an active medication, a self-added one or neither. Active entries are
 * rendered straight from that bundle item. All other entries are fetched through the
 * detail-presentation use case as an Rx stream. Delete, remove and edit actions open dialogs whose
 * callbacks look up the presenter of the hosting activity instead of capturing this instance. Rx
 * subscriptions go to disposeOnUnbind, coroutine work goes through the base class's launch, and
 * the EntityStore draft is removed on delete and on back navigation.
 */
package com.ibm.health.ega.ui.medication.detail

import androidx.fragment.app.DialogFragment

import com.elvitro.reactivestate.dispatchers
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.android.communication.models.items.MedicationDaytime
import com.ibm.ega.android.communication.models.items.PeriodUnit
import com.ibm.ega.android.medication.models.medication.item.MedicationItem
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.common.utils.listOfNotBlank
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.presenter.BaseCoroutinePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.common.util.displayAddress
import com.ibm.health.ega.ui.common.util.displayName
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ega.ui.medication.entryflow.MedicationEntity
import com.ibm.health.ega.ui.medication.entryflow.MedicationState
import com.ibm.health.ega.ui.medication.model.ActiveMedicationBundle
import com.ibm.health.ega.ui.medication.model.ActiveMedicationItem
import com.ibm.health.ega.ui.medication.presentation.MedicationDetailPresentation
import com.ibm.health.ega.ui.medication.reminder.usecase.MedicationReminderWatchStatusUseCase
import com.ibm.health.ega.ui.medication.reminder.usecase.MedicationReminderWatchTimingUseCase
import com.ibm.health.ega.ui.medication.reminder.usecase.model.MedicationTimings
import com.ibm.health.ega.ui.medication.usecase.ActiveMedicationUseCase
import com.ibm.health.ega.ui.medication.usecase.CompositionTrackingUseCase
import com.ibm.health.ega.ui.medication.usecase.DeleteMedicationUseCase
import com.ibm.health.ega.ui.medication.usecase.GetMedicationDetailPresentationUseCase
import com.ibm.health.ega.ui.medication.usecase.GetMedicationUseCase
import com.ibm.health.ega.ui.medication.util.EgaMedicationMapper
import com.ibm.health.ui.HuiMedicalCase
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.util.asItemNotFound

import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy

import java.time.LocalDate
import java.time.LocalDateTime

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * entryId is the single key used for the bundle filter, the detail load, deletion, composition
 * removal and the edit lookup. The scope is handed to the base class as the launcher for every
 * launch block below.
 */
class MedicationDetailPresenter(
    internal val entryId: String,
    private val medicationMapper: EgaMedicationMapper,
    private val medicationInteractor: Interactor<String, MedicationItem, EgaError>,
    private val getMedicationUseCase: GetMedicationUseCase,
    private val deleteMedicationUseCase: DeleteMedicationUseCase,
    private val getMedicationDetailPresentationUseCase: GetMedicationDetailPresentationUseCase,
    internal val medicationReminderWatchStatusUseCase: MedicationReminderWatchStatusUseCase,
    internal val medicationReminderWatchTimingUseCase: MedicationReminderWatchTimingUseCase,
    internal val activeMedicationUseCase: ActiveMedicationUseCase,
    internal val compositionTrackingUseCase: CompositionTrackingUseCase,
    private val store: EntityStore<MedicationEntity>,
    private val scheduler: SchedulerProvider,
    scope: CoroutineScope
) : BaseCoroutinePresenter<MedicationDetailView>(launcherScope = scope) {

    internal var timings: MedicationTimings? = null

    /**
     * Rebinding always reloads, so a view that comes back after another screen changed the entry
     * shows fresh data.
     */
    override fun afterBind(view: MedicationDetailView) {
        refresh()
    }

    /**
     * Rebuilds the whole screen: menu and header flags first, then the detail fields, then intake
     * quantities and the interval. It is also re-run after a removal from active medication so the
     * header reflects the new state.
     */
    fun refresh() {
        launch {
            // Only the bundle load is moved to the IO dispatcher. The remaining steps, which all
            // touch the view, run back in the launch context.
            val activeMedicationBundle = withContext(dispatchers.io) {
                loadActiveMedicationBundle()
            }
            val feedbackEnabled = EgaFeatureConfigProvider.checkIfActivated(EgaFeature.MedicationAddActiveMedication) &&
                    EgaFeatureConfigProvider.checkIfActivated(EgaFeature.MedicationActiveMedication)

            // A null item list becomes empty, so every flag below is false and the screen falls
            // through to loadMedicationDetails. Flags come from the first match only, while the
            // daytime totals sum over every match.
            val itemsForDetails = activeMedicationBundle.activeMedicationItems?.filter {
                it.identifier == entryId
            } ?: listOf()

            // True only when a match exists and it is not self-added. With no match the comparison
            // against true gives false rather than null.
            val isActiveMedication = itemsForDetails.firstOrNull()?.let { !it.isSelfAdded } == true
            val isSelfAdded = itemsForDetails.firstOrNull()?.isSelfAdded == true
            // MISC only counts for active medications, so a self-added MISC entry never turns on
            // the first header flag.
            val isMisc = if (isActiveMedication) {
                itemsForDetails.firstOrNull()?.medicationDaytime == MedicationDaytime.MISC
            } else {
                false
            }

            // A null isMedPlanMisc on the item is read as false.
            val isMedPlanMisc = itemsForDetails.firstOrNull()?.let { it.isMedPlanMisc ?: false } == true

            // Menu entries depend only on the active and self-added flags, not on the feature
            // switches.
            view?.setupMenu(isActiveMedication, isSelfAdded)
            // The `&&` binds tighter than `||`, so `isMisc` alone turns on the first flag and
            // `isMedPlanMisc` alone turns on the second, even when the feedback features are off.
            view?.setupActiveHeader(
                feedbackEnabled && !isSelfAdded && !isActiveMedication || isMisc,
                feedbackEnabled && isSelfAdded || isMedPlanMisc,
                RefreshAddToActiveMedicationAction(itemsForDetails, this@MedicationDetailPresenter),
                RefreshShowExtensionEditAction(itemsForDetails, this@MedicationDetailPresenter),
                {
                    removeFromActiveMedication()
                }
            )

            // Active entries need no further network call because the bundle item already carries
            // the display fields.
            if (isActiveMedication) {
                itemsForDetails.firstOrNull()?.let { item -> presentDetail(item) }
            } else {
                // The medical case button is wired only when the view's container really is a
                // HuiMedicalCase. Otherwise the cast yields null and the step is skipped.
                loadMedicationDetails()
                (view?.medicalCaseContainer as? HuiMedicalCase)?.apply {
                    setMedicalCaseContainerButtonAction(this)
                }
            }

            // Example: two MORNING items with doses 1.4 and 0.5 round to 1 and 1, so morningTotal
            // is 2. Items without a dose add 0.
            val morningTotal = itemsForDetails.quantityForDaytime(MedicationDaytime.MORNING)
            val noonTotal = itemsForDetails.quantityForDaytime(MedicationDaytime.NOON)
            val eveningTotal = itemsForDetails.quantityForDaytime(MedicationDaytime.EVENING)
            val nightTotal = itemsForDetails.quantityForDaytime(MedicationDaytime.NIGHT)

            // When all four totals are 0 the intake quantity view is left untouched rather than
            // set to zeros.
            if (morningTotal + noonTotal + eveningTotal + nightTotal > 0) {
                view?.setIntakeQuantity(
                    morningCount = morningTotal,
                    noonCount = noonTotal,
                    eveningCount = eveningTotal,
                    nightCount = nightTotal
                )
            }

            if (isActiveMedication || isSelfAdded) {
                // The first item carrying a repeat wins; later matches are ignored.
                val timing = itemsForDetails.mapNotNull { it.dosage?.timing?.repeat }.firstOrNull()
                // For active entries that are not med-plan MISC the period is forced to one per
                // day. A repeat of 2 WEEK is shown as 1 DAY, while self-added entries keep their
                // own period.
                val timingToPass =
                    if (isActiveMedication && !isMedPlanMisc) timing?.copy(period = 1.0, periodUnit = PeriodUnit.DAY) else timing

                view?.setIntakeInterval(repeat = timingToPass)
                view?.setHint(itemsForDetails.mapNotNull { it.displayHint }.firstOrNull())

                // The tracking dialog check only receives the bundle on this active-or-self-added
                // branch.
                triggerMedicationTrackingDialogIfNeeded(activeMedicationBundle)
            }
        }
    }

    /**
     * Fire-and-forget wrapper so the view can report a toggle without handling coroutines itself.
     */
    fun onMedicationTrackingStatusChange(
        medicationDaytimes: Map<String, MedicationDaytime>,
        checked: Boolean
    ) {
        launch {
            awaitMedicationTrackingStatusChange(medicationDaytimes, checked)
        }
    }

    /**
     * Errors go through doOnError. The subscription is tied to unbind, so a result arriving after
     * unbind is not delivered.
     */
    private fun setMedicalCaseContainerButtonAction(medicalCaseView: HuiMedicalCase) {
        getMedicationUseCase.get(entryId)
            .applySchedulers(scheduler)
            .subscribeBy(
                onError = ::doOnError,
                onSuccess = MedicalCaseButtonAction(medicalCaseView, this)
            )
            .let { disposeOnUnbind(it) }
    }

    private fun loadMedicationDetails() {

        // The flag is read once and used both for the request and for rendering, so the two always
        // agree.
        val showMedicalCaseTags = EgaFeatureConfigProvider.checkIfActivated(EgaFeature.MedicalCase)

        val single = getMedicationDetailPresentationUseCase
            .execute(
                medicationItemId = entryId,
                isMedicalCaseFeatureEnabled = showMedicalCaseTags
            )
            .applySchedulers(scheduler)
            .toggleLoading { setRxLoading(it) }

        // A not-found error closes the screen instead of showing an error. Any other error goes to
        // doOnError. Each emitted presentation re-renders the fields.
        single.subscribeBy(
            onError = {
                it.asItemNotFound()?.let {
                    view?.close()
                } ?: doOnError(it)

            },
            onNext = {
                presentDetail(it, showMedicalCaseTags = showMedicalCaseTags)
            }
        )
            .let { disposeOnUnbind(it) }
    }

    /**
     * A non-prescription item sets an empty string. Blank subtitle or source texts are dropped
     * before joining, so subtitle "A" with no source gives just "A".
     */
    private fun presentDetail(
        presentation: MedicationDetailPresentation,
        showMedicalCaseTags: Boolean
    ) {
        view?.setPrescriptionInfo(
            if (presentation.isPrescriptionOnly) view?.getString(com.ibm.health.ega.ui.R.string.ega_medication_prescription_form_label) else ""
        )
        view?.setDetailViewHeaderInfo(
            presentation.title,
            (listOfNotBlank(presentation.subtitle, presentation.sourceResId?.let {
                view?.getString(it)
            })).joinToString("\n")
        )
        view?.setPractitioner(presentation.practitioner)
        view?.setManufacturer(presentation.manufacturer)
        view?.setDosageForm(presentation.dosageForm)
        view?.setIngredients(presentation.ingredients)
        view?.setPznNumber(presentation.pzn)
        view?.setPackageSize(presentation.packageSize)
        view?.setQuantityValue(presentation.quantity)
        view?.setPharmacyInfo(presentation.pharmacy)
        view?.setNoteText(presentation.note)
        view?.setPurchaseDate(presentation.whenHandedOver)
        if (showMedicalCaseTags) {
            view?.showMedicalCaseTags(presentation.medicalCases)
        }
    }

    /**
     * The title falls back to altTitle and then to "". Pharmacy, note, purchase date and medical
     * case tags are not set on this path.
     */
    private fun presentDetail(item: ActiveMedicationItem) {
        view?.setDetailViewHeaderInfo(
            item.title ?: item.altTitle ?: "",
            (listOfNotBlank(
                item.practitioner?.displayName(),
                view?.getString(com.ibm.health.ega.ui.R.string.ega_entry_source_imported_subtitle)
            )).joinToString("\n")
        )
        view?.setPrescriptionInfo(
            if (item.isPrescriptionOnly == true) view?.getString(com.ibm.health.ega.ui.R.string.ega_medication_prescription_form_label) else ""
        )
        view?.setPractitioner(item.practitioner?.displayAddress())
        view?.setManufacturer(item.manufacturer)
        view?.setDosageForm(item.dosageForm)
        view?.setIngredients(item.substance)
        view?.setPznNumber(item.pzn)
        view?.setPackageSize(item.packageSize)
        view?.setQuantityValue(item.packageQuantity)
    }

    /**
     * The confirm action resolves the presenter through the dialog's activity. If the dialog has
     * outlived it, nothing happens.
     */
    internal fun removeFromActiveMedication() {
        view?.showDialog(
            EgaDialog.Delete(
                titleRes = com.ibm.health.ega.ui.R.string.ega_medication_alert_remove_active_medication_title,
                messageRes = com.ibm.health.ega.ui.R.string.ega_medication_alert_remove_active_medication_text,
                positiveButtonText = com.ibm.ibmhealth_ui_common.R.string.hui_delete_common,
                positiveAction = {
                    findActivePresenter(it)?.onRemoveFromActiveMedicationConfirmed()
                }
            )
        )
    }

    /**
     * Loads the item, maps it into a new entity in UPDATE state and passes that Single to
     * store.loadOrInitialize. The emitted entity's medicationId opens edit mode, with "" when it
     * is null.
     */
    fun onEditAction() {
        store.loadOrInitialize(medicationInteractor.get(entryId)
            .toSingle()
            .map { medicationItem ->
                medicationMapper.medicationItemToEntity(
                    MedicationEntity(
                        medicationState = MedicationState.UPDATE
                    ),
                    medicationItem,
                    getUnitPositionFromString(medicationItem.quantity?.unit?.value)
                )
            }).toObservable()
            .applySchedulers(scheduler)
            .subscribeBy(
                onError = {
                    doOnError(it)
                },
                onNext = {
                    view?.showMedicationEditMode(it.medicationId ?: "")
                }
            ).let { disposeOnUnbind(it) }
    }

    /**
     * Entries in active medication get a dialog whose confirmation also removes them from the
     * composition. Other entries get the default delete dialog.
     */
    fun onDeleteAction(isInActiveMedication: Boolean) {
        if (isInActiveMedication) {
            view?.showDialog(
                EgaDialog.Delete(
                    titleRes = com.ibm.health.ega.ui.R.string.ega_active_medication_delete_pop_up_title,
                    messageRes = com.ibm.health.ega.ui.R.string.ega_active_medication_delete_pop_up_text,
                    positiveAction = {
                        findActivePresenter(it)?.deleteWithActiveMedication()
                    }
                )
            )
        } else {
            view?.showDialog(
                EgaDialog.Delete(positiveAction = {
                    findActivePresenter(it)?.onDeleteConfirmed()
                })
            )
        }
    }

    /**
     * The screen closes only after the delete succeeds. On failure it stays open and shows the
     * error.
     */
    fun onDeleteConfirmed() {
        deleteMedicationItem()
            .applySchedulers(scheduler)
            .toggleLoading { setRxLoading(it) }
            .subscribeBy(
                onError = {
                    doOnError(it)
                },
                onSuccess = {
                    view?.close()
                }
            )
            .let { disposeOnUnbind(it) }
    }

    /**
     * Removal from the composition runs before the item delete, and blockingGet waits for the
     * delete inside the IO context. The view closes only after both steps return.
     */
    internal fun deleteWithActiveMedication() {
        launch {
            withContext(dispatchers.io) {
                activeMedicationUseCase.removeFromComposition(entryId)
                deleteMedicationItem().blockingGet()
            }
            view?.close()
        }
    }

    /**
     * Returns null when the dialog is not hosted in a MedicationDetailActivity, which turns dialog
     * callbacks into no-ops.
     */
    private fun findActivePresenter(dialog: DialogFragment): MedicationDetailPresenter? {
        return dialog.findInHierarchyOrNull<MedicationDetailActivity>()?.presenter
    }

    /**
     * After removal, refresh rebuilds the menu and header, since the entry is no longer active.
     */
    private fun onRemoveFromActiveMedicationConfirmed() {
        launch {
            withContext(dispatchers.io) {
                activeMedicationUseCase.removeFromComposition(entryId)
            }
            refresh()
        }
    }

    /**
     * Store cleanup is a side effect after a successful delete. Its errors are only logged, and
     * the returned Single still emits the deleted item.
     */
    internal fun deleteMedicationItem(): Single<MedicationItem> {
        return deleteMedicationUseCase.delete(entryId)
            .doAfterSuccess {
                disposeOnUnbind(
                    store.remove()
                        .applySchedulers(scheduler)
                        .subscribeBy(onError = { Lumber.e(it) })
                )
            }
    }

    override fun doOnError(throwable: Throwable) {
        view?.onError(throwable)
    }

    /**
     * The view closes whether the store removal completes or fails; failures are additionally
     * logged.
     */
    fun onBackButtonClicked() {
        disposeOnUnbind(
            store.remove()
                .applySchedulers(scheduler)
                .subscribeBy(
                    onComplete = {
                        view?.close()
                    },
                    onError = {
                        view?.close()
                        Lumber.e(it)
                    }
                )
        )
    }

    /**
     * Compares the unit with three string resources in order and returns 0, 1 or 2, or null if
     * none match. While no view is bound each resource lookup is null, so a null unit then matches
     * the first branch and yields 0.
     */
    private fun getUnitPositionFromString(unit: String?): Int? {
        return when (unit) {
            view?.getString(com.ibm.health.ega.ui.R.string.ega_medication_unit_value2) -> {
                0
            }
            view?.getString(com.ibm.health.ega.ui.R.string.ega_medication_unit_value3) -> {
                1
            }
            view?.getString(com.ibm.health.ega.ui.R.string.ega_medication_unit_value0) -> {
                2
            }
            else -> {
                null
            }
        }
    }

    /**
     * Sums each item's dose rounded to the nearest Int (halves round up) for one daytime. A
     * missing dose, dose quantity or value counts as 0.
     */
    private fun List<ActiveMedicationItem>.quantityForDaytime(medicationDaytime: MedicationDaytime): Int {
        return this.filter { it.medicationDaytime == medicationDaytime }.sumOf {
            it.dosage?.doseQuantity?.value?.roundToInt() ?: 0
        }
    }
}
