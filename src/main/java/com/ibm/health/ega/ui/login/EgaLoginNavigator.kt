/*
 * Declares the navigation the eGA login uses for registration, maintenance, access denied, key
 * failure, key saving and account recovery screens.
 */
package com.ibm.health.ega.ui.login

import com.ibm.health.common.ui.navigation.BackNav
import com.ibm.health.ega.ui.authentication.recovery.RecoveryScreenAction
import com.ibm.health.ega.ui.authentication.recovery.options.RecoveryOptionsAction

interface EgaLoginNavigator {
    suspend fun openRegistrationCoreDataConsent()
    suspend fun <T> openRegistrationPrerequisites(block: suspend (BackNav, Unit) -> T): T

    suspend fun openMaintenance()
    suspend fun openAccessDenied()
    suspend fun openKeyGenerationFailed()
    suspend fun openKeySave(userId: String?)

    /**
     * Each block-taking opener passes block a BackNav and the screen's result or action, and
     * returns whatever block returns, so the caller picks the next step inside block.
     */
    suspend fun <T> openRecovery(block: suspend (BackNav, RecoveryScreenAction) -> T): T
    suspend fun openRecoveryKeyScanning()
    suspend fun openRecoveryKeyManualInput()
    suspend fun <T> openNewKey(block: suspend (BackNav, Unit) -> T): T

    suspend fun <T> openRecoveryOptions(block: suspend (BackNav, RecoveryOptionsAction) -> T): T
}
