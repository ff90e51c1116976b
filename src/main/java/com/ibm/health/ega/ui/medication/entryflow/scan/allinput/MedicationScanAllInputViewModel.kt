/*
 * Holds the draft medication entry for a form step and turns it into a created or updated
 * medication record. At start it loads the draft entity from the store and, for updates, checks
 * whether the medication is already among the self-added active medications. Edit callbacks
 * replace the entity with modified copies in a state flow. onNext picks the create or update path
 * and uploads the result. onSaved then compares the original active status with the user's choice
 * to emit done, remove or add events, and the stored draft is cleared on completion or cancel.
 */
package com.ibm.health.ega.ui.medication.entryflow.scan.allinput

import arrow.core.Either

import com.elvitro.reactivestate.BaseReactiveState
import com.elvitro.reactivestate.dispatchers
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.common.PaginatingFilter
import com.ibm.ega.android.common.PaginatingInteractor
import com.ibm.ega.android.common.model.PaginationToken
import com.ibm.ega.android.medication.models.medication.item.MedicationItem
import com.ibm.ega.android.timeline.models.item.TimelineItem
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.util.toTimelineItem
import com.ibm.health.ega.ui.medication.entryflow.MedicationEntity
import com.ibm.health.ega.ui.medication.entryflow.MedicationState
import com.ibm.health.ega.ui.medication.usecase.ActiveMedicationUseCase
import com.ibm.health.ega.ui.medication.util.EgaMedicationMapper
import com.ibm.health.ui.util.toLocalDateTime

import java.time.LocalDate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingle
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.withContext

class MedicationScanAllInputViewModel(
    private val store: EntityStore<MedicationEntity>,
    private val activeMedicationUseCase: ActiveMedicationUseCase,
    private val mapper: EgaMedicationMapper,
    interactor: Interactor<in String, MedicationItem, EgaError>,
    egaPaginatingTimelineInteractor: PaginatingInteractor<in String, EgaError, TimelineItem, PaginationToken, PaginatingFilter<TimelineItem>>,
    private val isNew: Boolean,
    scope: CoroutineScope,
) :
    BaseReactiveState<MedicationScanAllInputEvents>(scope) {
    /**
     * The in-projected parameters are cast to invariant types so every interactor method can be
     * used with String type arguments; generics are erased, so the cast is not checked at runtime.
     */
    private val interactor = interactor as Interactor<String, MedicationItem, EgaError>
    private val egaPaginatingTimelineInteractor = egaPaginatingTimelineInteractor as PaginatingInteractor<String, EgaError, TimelineItem, PaginationToken, PaginatingFilter<TimelineItem>>
    /**
     * Null means no choice has been made yet, which isAllRequiredFilled treats as missing.
     */
    private val _isActiveMedicationSelected = MutableStateFlow<Boolean?>(null)
    val isActiveMedicationSelected: StateFlow<Boolean?> = _isActiveMedicationSelected.asStateFlow()

    /**
     * Whether the medication was active when loaded; it stays false unless an UPDATE draft was
     * found, and onSaved compares it with the user's choice.
     */
    private var isInActiveMedication = false

    private val _medicationEntity: MutableStateFlow<MedicationEntity> = MutableStateFlow(MedicationEntity.EMPTY)
    val medicationEntity: StateFlow<MedicationEntity> = _medicationEntity.asStateFlow()

    init {
        launch {
            // With an empty store the entity stays EMPTY and the active-medication choice stays
            // null.
            val entity = store.load().awaitSingleOrNull() ?: return@launch
            _medicationEntity.value = entity
            // Only UPDATE drafts preselect the active choice; other drafts require the user to
            // pick one.
            if (entity.medicationState != MedicationState.UPDATE) return@launch
            val activeMedicationIds = withContext(dispatchers.io) {
                activeMedicationUseCase.getSelfAddedMedicationIds().await()
            }
            // For example, ids [a, b] and medicationId b give true, so the choice is preselected
            // as active.
            isInActiveMedication = activeMedicationIds.contains(entity.medicationId)
            _isActiveMedicationSelected.value = isInActiveMedication
        }
    }

    fun setActiveMedication(isMedicationActive: Boolean?) {
        _isActiveMedicationSelected.value = isMedicationActive
    }

    fun onDateChanged(date: LocalDate? = null) {
        _medicationEntity.value = _medicationEntity.value.copy(dateTime = date?.toLocalDateTime())
    }

    fun onPrescriberChanged(text: String? = null) {
        _medicationEntity.value = _medicationEntity.value.copy(prescriber = text)
    }

    fun onPharmacyChanged(text: String? = null) {
        _medicationEntity.value = _medicationEntity.value.copy(pharmacy = text)
    }

    fun onNoteChanged(text: String? = null) {
        _medicationEntity.value = _medicationEntity.value.copy(note = text)
    }

    /**
     * The selected position is stored as a package count, for example 3 becomes 3.0; null clears
     * it.
     */
    fun onPackagesChanged(position: Int?) {
        _medicationEntity.value = _medicationEntity.value.copy(quantityOfPackages = position?.toDouble())
    }

    /**
     * True only when a date is set and the active choice is either true or false.
     */
    fun isAllRequiredFilled(): Boolean =
        !(_medicationEntity.value.dateTime == null || _isActiveMedicationSelected.value == null)


    /**
     * True if any optional field has content; empty strings count as unfilled.
     */
    fun isSomethingFilled(): Boolean =
        !(_medicationEntity.value.prescriber.isNullOrEmpty() && _medicationEntity.value.pharmacy.isNullOrEmpty() && _medicationEntity.value.note.isNullOrEmpty() && _medicationEntity.value.quantityOfPackages == null)


    fun onNext() {
        launch {
            // Every state other than CREATE goes to the update path, which requires a
            // medicationId.
            if (_medicationEntity.value.medicationState == MedicationState.CREATE) {
                createMedication()
            } else {
                updateMedication()
            }
        }
    }

    private suspend fun createMedication() {
        // A fresh item is created, filled from the entity by the mapper, saved, then uploaded on
        // the IO dispatcher.
        val item = interactor.create().await()
        val newItem = mapper.entityToMedicationItem(_medicationEntity.value, item)
        val saved = interactor.save(newItem).await()
        val uploadedMedicationItem: MedicationItem = withContext(dispatchers.io) { interactor.upload(saved).await() }
        // An upload with an error flag reports its reason, or a fallback exception, and skips
        // onSaved.
        if (uploadedMedicationItem.serverFlag.isError()) {
            val error = uploadedMedicationItem.serverFlag.error()?.reason ?: IllegalStateException("Unknown server error")
            onError(error)
        } else {
            onSaved(uploadedMedicationItem)
        }
    }

    private suspend fun updateMedication() {
        val medicationId = _medicationEntity.value.medicationId
        if (medicationId == null) {
            onError(IllegalStateException("Medication ID not set"))
            return
        }
        // The existing item is loaded so the mapper can merge the edited entity into it before
        // upload.
        val item = interactor.get(medicationId).awaitSingle()
        val uploadedItem: MedicationItem = withContext(dispatchers.io) { interactor.upload(mapper.entityToMedicationItem(_medicationEntity.value, item)).await() }
        if (uploadedItem.serverFlag.isError()) {
            val error = uploadedItem.serverFlag.error()?.reason ?: IllegalStateException("Unknown server error")
            onError(error)
        } else {
            // After a successful upload the timeline entry is also saved; a Left result is
            // reported as an error and stops before onSaved.
            val timelineItem = withContext(dispatchers.io) { egaPaginatingTimelineInteractor.save(uploadedItem.toTimelineItem()).await() }
            if (timelineItem is Either.Left) {
                onError(timelineItem.value.asException())
                return
            }
            onSaved(uploadedItem)
        }
    }


    private suspend fun onSaved(item: MedicationItem) {
        // An unchanged choice finishes at once; was active and now not opens the remove alert
        // without clearing the store; otherwise the store is cleared and the add alert opens, for
        // example false before and true now.
        if (isInActiveMedication == _isActiveMedicationSelected.value) onDone()
        else if (isInActiveMedication) eventNotifier { onOpenRemoveActiveMedicationAlert(item.identifier) }
        else {
            clearStore()
            eventNotifier {
                if (isNew) {
                    onNavigateToMedicationTab()
                }
                // A missing trade name is passed as an empty string.
                onOpenAddToActiveMedicationAlert(item.identifier, item.tradeName ?: "")
            }
        }

    }

    /**
     * After removal, onDone clears the draft and dismisses the sheet.
     */
    fun removeFromActiveMedication(medicationId: String) {
        launch {
            activeMedicationUseCase.removeFromComposition(medicationId)
            onDone()
        }
    }

    /**
     * The draft is removed before events are sent, so it is not loaded again later.
     */
    private suspend fun onDone() {
        clearStore()
        eventNotifier {
            onDismissBottomSheet(true)
            if (isNew) {
                onNavigateToMedicationTab()
            }
        }
    }

    /**
     * Cancelling only discards the stored draft; no record is created or uploaded.
     */
    fun onViewCancelled() {
        launch {
            clearStore()
        }
    }

    private suspend fun clearStore() {
        store.remove().await()
    }
}
