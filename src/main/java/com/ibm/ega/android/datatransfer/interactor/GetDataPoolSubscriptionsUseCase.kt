/*
 * Loads data pool subscriptions by refreshing through the injected interactor and collapsing the
 * per-item results into one list.
 */
package com.ibm.ega.android.datatransfer.interactor

import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.datatransfer.EgaDataPoolSubscriptionInteractor
import com.ibm.ega.android.datatransfer.EgaGetDataPoolSubscriptionsUseCase
import com.ibm.ega.android.datatransfer.models.DataPoolSubscription
import javax.inject.Inject

/**
 * Returns List of [DataPoolSubscription]
 */
class GetDataPoolSubscriptionsUseCase @Inject constructor(private val dataPoolSubscriptionInteractor: EgaDataPoolSubscriptionInteractor) :
    EgaGetDataPoolSubscriptionsUseCase {

    override fun execute() =
        dataPoolSubscriptionInteractor.refresh()
        .map {
            // When sequence invokes this lambda with an error, the throw inside map makes the
            // returned Single fail with an IllegalStateException whose cause is that error's
            // exception.
            it.sequence {
                throw IllegalStateException("Error reading subscriptions", it.asException())
            }
        }
}
