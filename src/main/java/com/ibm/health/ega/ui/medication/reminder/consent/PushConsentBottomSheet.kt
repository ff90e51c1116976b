package com.ibm.health.ega.ui.medication.reminder.consent

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.android.reactiveState
import com.elvitro.reactivestate.get
import com.ibm.health.common.annotations.Abortable
import com.ibm.health.common.annotations.Continue
import com.ibm.health.ega.ui.R
import com.ibm.health.ui.bottomsheet.simple.HuiBottomSheetFragment
import com.ibm.health.ui.navigation.ScreenResultType
import com.ibm.health.ui.navigation.setScreenResult
import com.ibm.health.ui.util.getSpanned

/**
 * Asks for the push notification consent that medication reminders need. Returns true once the
 * consent is granted and false when the sheet is closed without granting it.
 */
internal class PushConsentBottomSheet : HuiBottomSheetFragment(), PushConsentEvents, ScreenResultType<Boolean> {

    private val viewModel by reactiveState { PushConsentViewModel(scope) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureActionButtonText(R.string.ega_common_service_agreement_confirmation_label)
        val consentText = TextView(view.context).also { contentView.addView(it) }

        // The consent text arrives from the text repository after the sheet opens.
        autoRun {
            get(viewModel.contentData)?.let {
                configureTitle(it.title)
                consentText.text = it.content.getSpanned()
            }
        }
    }

    override fun onActionButtonClicked(): Boolean {
        viewModel.grantConsent()
        return false
    }

    override fun onConsentGranted() {
        setScreenResult(true)
    }

    override fun shouldShowConfirmationAlertBeforeCancelling(): Boolean = false

    override fun onDismiss(isBackPress: Boolean): Abortable {
        setScreenResult(false)
        return Continue
    }
}
