package com.ibm.health.ega.ui.authentication.requiredactions.key

import com.ibm.health.ega.ui.common.persistence.StoreEntity

/**
 * Whether or not the keys are in a pending state
 */
data class PendingKeys(
    val keysInPendingState: Boolean
) : StoreEntity
