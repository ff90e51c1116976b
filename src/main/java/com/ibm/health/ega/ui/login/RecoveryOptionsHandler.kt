package com.ibm.health.ega.ui.login

import com.ibm.health.common.ui.navigation.BackNav
import com.ibm.health.ega.ui.authentication.recovery.options.RecoveryOptionsAction

internal class RecoveryOptionsHandler(
    private val navigator: EgaLoginNavigator,
    private val recoveryNav: BackNav,
) {
    // Closing navigates back from the recovery screen, not from the options screen passed in.
    suspend operator fun invoke(nav: BackNav, action: RecoveryOptionsAction) {
        // Any other action is ignored, and the nav argument is never used; only recoveryNav
        // navigates back.
        when(action) {
            RecoveryOptionsAction.Scanning -> navigator.openRecoveryKeyScanning()
            RecoveryOptionsAction.ManualEntry -> navigator.openRecoveryKeyManualInput()
            RecoveryOptionsAction.Close -> recoveryNav()
            else -> Unit
        }
    }

}
