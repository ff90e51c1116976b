/*
 * Declares how a contract termination is started from an activity and how its current status is
 * fetched by suspending.
 */
package com.ibm.health.contract

import androidx.fragment.app.FragmentActivity
import java.time.ZonedDateTime

interface TerminationModule {
    sealed class TerminationStatus{
        object Loading : TerminationStatus()
        object None : TerminationStatus()
        object PendingConfirmation : TerminationStatus()
        /**
         * Only this status carries data: when the termination was received and when the contract
         * ends.
         */
        data class GracePeriod(val terminationReceived: ZonedDateTime, val endOfContract: ZonedDateTime) : TerminationStatus()
        object Withdrawn : TerminationStatus()
    }

    fun startTermination(activity: FragmentActivity)
    suspend fun provideTerminationStatus(): TerminationStatus
}
