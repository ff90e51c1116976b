package com.ibm.health.ega.ui

import androidx.fragment.app.DialogFragment
import com.ibm.health.contract.HealthEngineActivity
import com.ibm.health.ega.ui.authentication.ui.RegistrationState
import com.ibm.health.ui.dialog.EgaDialog

class NewRegistrationFlowHandler(private val targetActivity: HealthEngineActivity) :
    (RegistrationState) -> Unit by { registration ->
        if (registration.isNewRegistrationFlow) {
            // Shown only for new registrations. Not cancelable, so it closes only through
            // dismissal, which clears the store; if no module is set, nothing is cleared.
            targetActivity.showDialog(EgaDialog.Message(
                title = R.string.ega_registration_success_title,
                message = R.string.ega_registration_success_message,
                dismissCallback = { _: DialogFragment ->
                    EgaModule.module?.clearStore()
                },
                isCancelable = false
            ))
        }
    }
