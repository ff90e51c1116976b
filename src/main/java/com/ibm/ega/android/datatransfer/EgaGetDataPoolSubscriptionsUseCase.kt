/*
 * Declares one execute call that emits all data pool subscriptions as a single list.
 */
package com.ibm.ega.android.datatransfer

import com.ibm.ega.android.datatransfer.models.DataPoolSubscription

import io.reactivex.Single

interface EgaGetDataPoolSubscriptionsUseCase {
    fun execute(): Single<List<DataPoolSubscription>>
}
