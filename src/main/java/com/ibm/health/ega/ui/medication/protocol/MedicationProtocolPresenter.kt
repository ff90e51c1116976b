/*
 * Loads the protocol sections for a composition through the use case and forwards either the list
 * or the error to whichever view is bound. The subscription is registered with disposeOnUnbind.
 */
package com.ibm.health.ega.ui.medication.protocol

import android.annotation.SuppressLint
import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.medication.usecase.GetMedicationProtocolUseCase
import io.reactivex.rxkotlin.subscribeBy

class MedicationProtocolPresenter(
    private val compositionId: String,
    private val getMedicationProtocolUseCase: GetMedicationProtocolUseCase,
    private val schedulerProvider: SchedulerProvider
) : BasePresenter<MedicationProtocolView>() {

    override fun afterBind(view: MedicationProtocolView) {
        loadProtocolEntries(compositionId)
    }

    @SuppressLint("CheckResult")
    fun loadProtocolEntries(compositionId: String) {
        // The view is reached only through safe calls, so a result arriving while no view is set
        // is dropped. The id loaded is the parameter, not necessarily the constructor's one.
        disposeOnUnbind(getMedicationProtocolUseCase.loadProtocolEntries(compositionId)
            .applySchedulers(schedulerProvider)
            .subscribeBy(
                onError = { view?.onError(it) },
                onSuccess = {
                    view?.displayProtocolEntries(it)
                }
            )
        )

    }
}
