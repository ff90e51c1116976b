/*
 * Removes the flow's key generation data and suspends until that Rx removal completes.
 */
package com.ibm.health.ega.ui.login

import kotlinx.coroutines.rx2.await

internal class AuthenticateAfterPreparationStep(
    private val flow: EgaLoginScreenFlow,
) {
    suspend operator fun invoke() {
        flow.keyGenerationDataStore.remove().await()
    }
}
