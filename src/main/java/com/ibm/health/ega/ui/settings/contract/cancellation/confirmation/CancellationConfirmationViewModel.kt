/*
 * Cancels the account when the user confirms: runs the cancel and profile-clear use cases in order
 * on the IO dispatcher, then clears stored terms, resets both EgaModule mode flags and notifies
 * the events listener.
 */
package com.ibm.health.ega.ui.settings.contract.cancellation.confirmation

import com.elvitro.reactivestate.BaseReactiveState
import com.elvitro.reactivestate.dispatchers
import com.ibm.ega.android.profile.EgaCancelAccountUseCase
import com.ibm.ega.android.profile.EgaClearProfileUseCase
import com.ibm.health.contract.HealthEngine
import com.ibm.health.ega.ui.EgaModule

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class CancellationConfirmationViewModel(
    scope: CoroutineScope,
    private val egaCancelAccountUseCase: EgaCancelAccountUseCase,
    private val egaClearProfileUseCase: EgaClearProfileUseCase,
    private val healthEngine: HealthEngine
) : BaseReactiveState<CancellationConfirmationEvents>(scope) {

    /**
     * Called when user press confirmation button
     */
    fun onConfirmationPressed() {
        launch {
            // The Rx calls are awaited in order, so the profile is cleared only after cancellation
            // succeeds; a failure in either skips everything below, including the success event.
            withContext(dispatchers.io) {
                egaCancelAccountUseCase.cancel(false)
                    .await()
                egaClearProfileUseCase.clear()
                    .await()
            }
            healthEngine.clearTerms()
            EgaModule.isInMigrationMode = false
            EgaModule.isInTerminationMode = false

            eventNotifier { onCancelledSuccessfully() }
        }
    }
}
