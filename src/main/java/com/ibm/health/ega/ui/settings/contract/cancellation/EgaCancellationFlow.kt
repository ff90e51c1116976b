/*
 * Chains the cancellation screens: the information screen's block opens confirmation and then
 * publishes logout.
 */
package com.ibm.health.ega.ui.settings.contract.cancellation

import android.app.Activity
import com.ibm.health.ega.ui.EgaModule

class EgaCancellationFlow(private val navigator: EgaCancellationNavigator, internal val egaModule: EgaModule) {
    suspend fun startCancellation() =
        navigator.openCancellationInformation { _, _ ->
            navigator.openCancellationConfirmation()
            // Runs only after openCancellationConfirmation returns, and its value is what
            // startCancellation returns.
            egaModule.publishLogoutOrFail(Activity.RESULT_OK)
        }
}
