/*
 * Wipes the flow's temporaryMasterStore and suspends until that Rx operation completes.
 */
package com.ibm.health.ega.ui.login

import kotlinx.coroutines.rx2.await

internal class InitLoginWipeStep(private val flow: EgaLoginScreenFlow) {
    suspend operator fun invoke(){
        flow.temporaryMasterStore.wipe().await()
    }
}
