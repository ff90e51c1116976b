/*
 * Pairs a DataPool with the subscription status held for it.
 */
package com.ibm.ega.android.datatransfer.models

import com.ibm.ega.android.communication.models.items.DataPool

data class DataPoolSubscription (
    val dataPool: DataPool,
    val status: DataPoolSubscriptionStatus
)
