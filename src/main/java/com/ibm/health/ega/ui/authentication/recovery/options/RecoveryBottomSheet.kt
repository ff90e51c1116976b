/*
 * Shows the security-key recovery options as a bottom sheet and reports the user's choice as a
 * screen result. On first creation it sets the title, hides the bottom view and puts
 * SecurityKeyOptionsFragment into the sheet's content area. That child calls navToManualEntry or
 * navToScanning, which publish the matching RecoveryOptionsAction.
 */
package com.ibm.health.ega.ui.authentication.recovery.options

import android.os.Bundle

import com.ibm.health.ega.ui.R
import com.ibm.health.ui.bottomsheet.simple.HuiBaseBottomSheetFragment
import com.ibm.health.ui.bottomsheet.simple.HuiBottomSheet
import com.ibm.health.ui.navigation.ScreenResultType
import com.ibm.health.ui.navigation.setScreenResult

class RecoveryBottomSheet : HuiBaseBottomSheetFragment(), ScreenResultType<RecoveryOptionsAction> {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        configureTopView(getString(R.string.ega_registration_key_entry_title))
        setBottomViewVisibility(false)

        // After recreation the child fragment manager restores the existing child, so replacing it
        // again would drop the restored instance.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(
                com.ibm.health.ui.R.id.ega_hui_bottom_sheet_content,
                SecurityKeyOptionsFragment(),
                "SECURITY_KEY_OPTIONS"
            ).commit()
        }
    }

    fun navToManualEntry() {
        setScreenResult(RecoveryOptionsAction.ManualEntry)
    }

    fun navToScanning() {
        setScreenResult(RecoveryOptionsAction.Scanning)
    }
}
