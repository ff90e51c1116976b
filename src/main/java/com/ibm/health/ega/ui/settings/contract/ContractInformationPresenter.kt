/*
 * The presenter forwards the InsuranceChecker interface to the injected checker, so the activity
 * can query insurance alternatives through it. It also forwards cancellation taps to the bound
 * view.
 */
package com.ibm.health.ega.ui.settings.contract

import com.ibm.health.contract.InsuranceChecker
import com.ibm.health.ega.ui.common.presenter.BasePresenter

class ContractInformationPresenter(insuranceChecker: InsuranceChecker,
) : BasePresenter<ContractInformationView>(), InsuranceChecker by insuranceChecker {

    fun onCancellationPressed() {
        // The safe call makes this a no-op while no view is bound.
        view?.startCancellation()
    }

    override fun afterBind(view: ContractInformationView) {
    }
}
