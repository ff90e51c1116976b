/*
 * Decides which editor the edit flow opens for an existing medication and keeps the working entity
 * in an entity store. On bind it describes a Single that fetches the medication by entry id and
 * maps it into an entity tagged UPDATE. The store then loads an existing entity or initializes one
 * from that Single. A data-service entity routes to the scan-based editor and any other entity to
 * the manual summary. On error the view reports the failure and dismisses without a refresh.
 * Dismissing the sheet removes the stored entity.
 */
package com.ibm.health.ega.ui.medication.edit

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.medication.models.medication.item.MedicationItem
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.medication.entryflow.MedicationEntity
import com.ibm.health.ega.ui.medication.entryflow.MedicationState
import com.ibm.health.ega.ui.medication.util.EgaMedicationMapper
import io.reactivex.rxkotlin.subscribeBy

class MedicationEditPresenter(
        private val store: EntityStore<MedicationEntity>,
        private val mapper: EgaMedicationMapper,
        private val medicationInteractor: Interactor<String, MedicationItem, EgaError>,
        private val scheduler: SchedulerProvider
) : BasePresenter<MedicationEditView>() {

    override fun afterBind(view: MedicationEditView) {
        // Builds a fresh entity from the interactor; loadOrInitialize decides whether it is used.
        // The fetched item's unit text is converted to a selection position during mapping.
        val newEntry = medicationInteractor.get(view.entryId)
                .toSingle()
                .map {
                    val entity = MedicationEntity(medicationState = MedicationState.UPDATE)
                    mapper.medicationItemToEntity(
                            entity,
                            it,
                            getUnitPositionFromString(it.quantity?.unit?.value)
                    )
                }

        // Store work runs on the io scheduler and results arrive on main, where the view calls are
        // made.
        addDisposable(
                store
                        .loadOrInitialize(newEntry)
                        .observeOn(scheduler.main)
                        .subscribeOn(scheduler.io)
                        .subscribeBy(
                                onSuccess = {
                                    if (it.isFromDataService) {
                                        // The isFromDataService flag picks the editor: true opens
                                        // the scan all-input fragment, false opens the manual
                                        // summary.
                                        view.showAbdaMedicationEdit()
                                    } else {
                                        view.showManuallyAddedMedicationEdit()
                                    }
                                },
                                onError = {
                                    view?.onError(it)
                                    view?.dismissBottomSheet(false)
                                }
                        )
        )
    }

    fun onBottomSheetDismissed() {
        clearStore()
    }

    private fun clearStore() {
        // Removal errors are only logged, so closing the sheet goes ahead whether or not the store
        // clears.
        addDisposable(
                store
                        .remove()
                        .subscribeOn(scheduler.io)
                        .observeOn(scheduler.main)
                        .subscribeBy(onError = { Lumber.e(it) })
        )
    }

    // Maps the unit text to its position in the unit selection.
    private fun getUnitPositionFromString(unit: String?): Int? {
        // Checks the unit text against three localized strings from the view in order, and an
        // unmatched unit gives null. Example: text equal to ega_medication_unit_value3 gives
        // position 1 and value0 gives 2, so the order of the strings differs from the order of the
        // positions.
        return when {
            unit == view?.getString(R.string.ega_medication_unit_value2) -> 0
            unit == view?.getString(R.string.ega_medication_unit_value3) -> 1
            unit == view?.getString(R.string.ega_medication_unit_value0) -> 2
            else -> null
        }
    }
}
