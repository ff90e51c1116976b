package com.ibm.health.engine.sessionmodule

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.elvitro.reactivestate.android.reactiveState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ibm.health.common.navigation.android.triggerBackPress
import com.ibm.health.engine.R
import com.ibm.health.ui.errorhandling.SharedErrorHandler

/**
 * Offers to extend the session shortly before it times out; closes itself once the session was
 * extended or no longer runs out soon.
 */
class ExtendSessionFragment : DialogFragment(), SessionExtensionEvents {

    private val viewModel by reactiveState { ExtendSessionViewModel(scope) }

    init {
        isCancelable = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pushed on a navigator into a container, but shown as an alert.
        showsDialog = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext(), com.ibm.health.ui.R.style.EgaHuiRoundedCornersDialogTheme)
            .setTitle(R.string.engine_extend_session_alert_title)
            .setMessage(R.string.engine_extend_session_alert_message)
            .setPositiveButton(R.string.engine_extend_session_alert_btn, null)
            .create()
            .apply {
                // Set after show, so the click does not dismiss the alert before the session is extended.
                setOnShowListener {
                    getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { viewModel.extendSession() }
                }
            }

    override fun onDismissView() {
        (dialog as? AlertDialog)?.dismiss()
        triggerBackPress()
    }

    override fun onError(error: Throwable) {
        SharedErrorHandler.onError(childFragmentManager, error)
    }
}
