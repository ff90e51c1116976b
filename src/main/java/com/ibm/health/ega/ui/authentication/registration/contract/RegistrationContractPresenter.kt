/*
 * Drives the registration contract screen. On bind it fills the view's legal links. It keeps the
 * accept button enabled only while data privacy is accepted. After confirmation it shows a dialog
 * that cannot be cancelled, and its positive button moves to the next screen.
 */
package com.ibm.health.ega.ui.authentication.registration.contract

import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.contract.InsuranceChecker
import com.ibm.health.contract.LegalLinksSetterDelegate
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ui.dialog.EgaDialog
import io.reactivex.rxkotlin.subscribeBy

class RegistrationContractPresenter(
    insuranceChecker: InsuranceChecker,
    private val legalLinksSetter: LegalLinksSetterDelegate
) : BasePresenter<RegistrationContractView>(),
    InsuranceChecker by insuranceChecker,
    LegalLinksSetterDelegate by legalLinksSetter {

    /**
     * The link subscription is disposed when the view unbinds, and any error is only logged.
     */
    override fun afterBind(view: RegistrationContractView) {
        setLegalLinks(view)
            .subscribeBy(onError = { Lumber.e(it) })
            .disposeOnUnbind()
    }

    fun toggleAcceptButton() {
        view?.let { it.toggleAcceptButton(enabled = it.isDataPrivacyAccepted) }
    }

    fun registrationConfirmed() {
        view
            ?.showDialog(
                EgaDialog.Message(
                    titleRes = R.string.ega_error_report_send_title,
                    messageRes = R.string.ega_registration_request_send_message,
                    positiveButtonText = R.string.ega_continue,
                    positiveAction = { dialog -> dialog.findInHierarchyOrNull<RegistrationContractView>()?.goToNextScreen() },
                    cancelable = false
                )
            )
    }
}
