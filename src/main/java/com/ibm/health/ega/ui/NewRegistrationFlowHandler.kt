package com.ibm.health.ega.ui

import androidx.fragment.app.DialogFragment
import com.ibm.health.contract.HealthEngineActivity
import com.ibm.health.ega.ui.authentication.ui.RegistrationState
import com.ibm.health.ui.dialog.EgaDialog

class NewRegistrationFlowHandler(private val targetActivity: HealthEngineActivity) :
    (RegistrationState) -> Unit by { registration ->
        if (registration.isNewRegistrationFlow) {
            // Shown only for new registrations. Not cancelable, so it closes only through its
            // button, which clears the store; if no module is set, nothing is cleared.
            targetActivity.showDialog(EgaDialog.Message(
                titleRes = R.string.ega_registration_success_title,
                messageRes = R.string.ega_registration_success_message,
                positiveAction = { _: DialogFragment ->
                    EgaModule.module?.clearStore()
                },
                cancelable = false
            ))
        }
    }
