/*
 * Shows a medication entity from an EntityStore. On bind it loads the entity on the io scheduler,
 * keeps it in medicationEntity, hands it to the view on main, and sets the bottom bar to an OK
 * text. The FAB handler runs a store update, then navigates with the result's medication id.
 * Dismissing the sheet removes the stored entity. Every error is only logged.
 */
package com.ibm.health.ega.ui.medication.entryflow.scan.resultdescription

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.medication.entryflow.MedicationEntity
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.util.getString
import io.reactivex.rxkotlin.subscribeBy

class MedicationScanResultDescriptionPresenter(
    private val store: EntityStore<MedicationEntity>,
    private val scheduler: SchedulerProvider) :
    BasePresenter<MedicationScanResultDescriptionView>() {

    /**
     * Stays null until the load succeeds; a failed load leaves it null.
     */
    var medicationEntity: MedicationEntity? = null

    override fun afterBind(view: MedicationScanResultDescriptionView) {
        setFields()
        view.setBottomBarState(BottomSheet.BottomBarState.Text(getString(R.string.ega_ok)))
    }

    private fun setFields() {
        addDisposable(store.loadOrInitializeDefault(MedicationEntity.EMPTY).subscribeOn(scheduler.io).observeOn(scheduler.main).subscribeBy(
            onSuccess = {
                medicationEntity = it
                view?.showMedication(it)
            },
            onError = {
                Lumber.e(it)
            }
        ))
    }

    fun onFabClicked() {
        // A click before the load completes, or after a failed load, does nothing.
        medicationEntity?.let {
            disposeOnUnbind(
                store.update { it }.applySchedulers(scheduler)
                    .subscribeBy(
                        onSuccess = {
                            view?.navigateToMedicationScanAllInputView(it.medicationId)
                        },
                        onError = {
                            Lumber.e(it)
                        }
                    ))
        }
    }

    fun onBottomSheetDismissed() {
        addDisposable(
            store.remove().subscribeOn(scheduler.io).observeOn(scheduler.main).subscribeBy(onError = {
                Lumber.e(it)
            })
        )
    }
}
