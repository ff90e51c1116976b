/*
 * Wraps an Item, delegating every Item member to it, and adds string views of its service and
 * quantity.
 */
package com.ibm.ega.android.claim.models.items

import com.ibm.ega.android.communication.models.items.Item

data class AmbulantClaimDetail(private val item: Item) : Item by item {
    /**
     * Uses only the first coding, so it is null when the coding list is empty.
     */
    val chargedItem: String? get() = item.service?.coding?.firstOrNull()?.code
    val serviceType: String? get() = service?.text
    val treatmentCount: String? get() = quantity?.value?.toString()
}
