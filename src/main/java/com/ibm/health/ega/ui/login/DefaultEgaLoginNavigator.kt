/*
 * Implements the login and registration screen steps on top of ScreenFlowNavigatorMixin, with the
 * given Navigator as its only state. Methods that take a block pass it to startScreenForResult
 * together with the screen, so the block runs with BackNav as receiver on the screen's result (a
 * recovery action, a recovery option or Unit), and its return value becomes the method's result.
 * Methods without a block just await the screen and drop what it returns. The recovery screens
 * cover the recovery entry, the options sheet, manual or scanned security-key input, a new key and
 * saving the recovered key.
 */
package com.ibm.health.ega.ui.login

import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.common.ui.navigation.BackNav
import com.ibm.health.ega.ui.authentication.recovery.RecoveryScreenAction
import com.ibm.health.ega.ui.authentication.recovery.RegistrationRecoveryFragmentNav
import com.ibm.health.ega.ui.authentication.recovery.newkey.RegistrationRecoveryNewKeyFragmentNav
import com.ibm.health.ega.ui.authentication.recovery.options.RecoveryBottomSheetNav
import com.ibm.health.ega.ui.authentication.recovery.options.RecoveryOptionsAction
import com.ibm.health.ega.ui.authentication.recovery.options.manual.RecoveryManualSecurityKeyBottomSheetNav
import com.ibm.health.ega.ui.authentication.recovery.options.scan.RecoverySecurityKeyScanBottomSheetNav
import com.ibm.health.ega.ui.authentication.registration.coredata.RegistrationCoreDataBottomSheetNav
import com.ibm.health.ega.ui.authentication.registration.prerequisites.RegistrationPrerequisitesFragmentNav
import com.ibm.health.ega.ui.authentication.requiredactions.key.error.KeyErrorFragmentNav
import com.ibm.health.ega.ui.authentication.requiredactions.key.save.RegistrationKeySaveFragmentNav
import com.ibm.health.ega.ui.authentication.requiredactions.key.save.RegistrationKeySaveType
import com.ibm.health.ega.ui.authentication.ui.AccessDeniedFragmentNav
import com.ibm.health.ui.navigation.ScreenFlowNavigatorMixin

internal open class DefaultEgaLoginNavigator(
    override val navigator: Navigator
) : EgaLoginNavigator, ScreenFlowNavigatorMixin {

    /**
     * T has no upper bound here, so block may return null, unlike the T : Any progress helpers in
     * the Keycloak navigator.
     */
    override suspend fun <T> openRecovery(block: suspend BackNav.(RecoveryScreenAction) -> T): T =
        startScreenForResult(RegistrationRecoveryFragmentNav(), block)

    override suspend fun openAccessDenied() {
        startScreenForResult(AccessDeniedFragmentNav())
    }

    override suspend fun <T> openRegistrationPrerequisites(block: suspend BackNav.(Unit) -> T): T =
        startScreenForResult(RegistrationPrerequisitesFragmentNav(), block)

    override suspend fun openRegistrationCoreDataConsent() {
        startScreenForResult(RegistrationCoreDataBottomSheetNav())
    }

    override suspend fun openMaintenance() {
        // Only this step calls startScreenForResultOrNull, and its return value is ignored; every
        // other screen in this class goes through startScreenForResult.
        startScreenForResultOrNull(MaintenanceFragmentNav())
    }

    override suspend fun <T> openRecoveryOptions(block: suspend BackNav.(RecoveryOptionsAction) -> T): T =
        startScreenForResult(RecoveryBottomSheetNav(), block)

    override suspend fun <T> openNewKey(block: suspend BackNav.(Unit) -> T): T =
        startScreenForResult(RegistrationRecoveryNewKeyFragmentNav(), block)

    override suspend fun openRecoveryKeyManualInput() {
        startScreenForResult(RecoveryManualSecurityKeyBottomSheetNav())
    }

    override suspend fun openRecoveryKeyScanning() {
        startScreenForResult(RecoverySecurityKeyScanBottomSheetNav())
    }

    /**
     * Same key-save screen as the Keycloak navigator's openKeySave, but marked SAVE_KEY_RECOVERED
     * for a key reached through the recovery screens; userId may be null.
     */
    override suspend fun openKeySave(userId: String?) {
        startScreenForResult(
            RegistrationKeySaveFragmentNav(
                userId = userId,
                keyType = RegistrationKeySaveType.SAVE_KEY_RECOVERED
            )
        )
    }

    /**
     * Opens the same key error screen as the Keycloak navigator, with no arguments.
     */
    override suspend fun openKeyGenerationFailed() {
        startScreenForResult(KeyErrorFragmentNav())
    }


}
