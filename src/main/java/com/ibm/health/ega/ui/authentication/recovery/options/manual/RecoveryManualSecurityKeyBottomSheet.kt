/*
 * Bottom sheet that hosts the manual key entry screen. On creation it sets the title and action
 * label and, on a fresh start, places ManualSecurityKeyFragment in the content container. A
 * successful recovery is reported as a Unit screen result.
 */
package com.ibm.health.ega.ui.authentication.recovery.options.manual

import android.os.Bundle
import com.ibm.health.ega.ui.R
import com.ibm.health.ui.bottomsheet.simple.HuiBaseBottomSheetFragment
import com.ibm.health.ui.navigation.setScreenResult
import com.ibm.health.ui.navigation.ScreenResultType

class RecoveryManualSecurityKeyBottomSheet : HuiBaseBottomSheetFragment(), ScreenResultType<Unit> {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        configureTopView(getString(R.string.ega_registration_key_entry_title))
        configureActionButtonText(R.string.ega_common_service_agreement_confirmation_label)
        setState(1)
        // After recreation the fragment manager restores the child itself, so replacing it again
        // would only discard that restored fragment.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    com.ibm.health.ui.R.id.ega_hui_bottom_sheet_content,
                    ManualSecurityKeyFragment(),
                    SECURITY_OPTIONS_FRAGMENT_TAG,
                )
                .commit()
        }
    }

    fun onKeyRecoveredSuccessfully() {
        setScreenResult(Unit)
    }
}

private const val SECURITY_OPTIONS_FRAGMENT_TAG = "SECURITY_KEY_OPTIONS"
