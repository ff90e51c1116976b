/*
 * Refreshes the user profile and maps its first result to a contract termination status, throwing
 * when that result is an error.
 */
package com.ibm.health.ega.ui.settings.profile.usecases

import arrow.core.Either
import com.elvitro.reactivestate.dispatchers
import com.ibm.ega.android.profile.EgaUserProfileInteractor
import com.ibm.health.contract.TerminationModule.TerminationStatus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await
import java.time.ZonedDateTime

class GetContractTerminationUseCase(
    private val userProfileInteractor: EgaUserProfileInteractor
) {

    /**
     * The refresh and await run on the io dispatcher, so this can be called from the main thread
     * without blocking it.
     */
    suspend fun execute(): TerminationStatus = withContext(dispatchers.io) {
        when (val contractTerminationInfo = userProfileInteractor.refresh().await().first()) {
            is Either.Right -> contractTerminationInfo.value.run {
                val terminationReceived: ZonedDateTime? = this.terminationReceived
                val endOfContract: ZonedDateTime? = this.endOfContract
                // Both dates are required: for example, a received termination with a null end of
                // contract yields None, not GracePeriod.
                if (terminationReceived != null && endOfContract != null) TerminationStatus.GracePeriod(terminationReceived, endOfContract) else TerminationStatus.None
            }
            is Either.Left -> throw contractTerminationInfo.value.asException()
        }
    }
}
