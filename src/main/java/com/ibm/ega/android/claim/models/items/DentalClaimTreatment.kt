/*
 * One dental treatment line; every field is nullable, and the count is a String.
 */
package com.ibm.ega.android.claim.models.items

import com.ibm.ega.android.communication.models.items.Money

data class DentalClaimTreatment(
    val chargedItem: String?,
    val serviceType: String?,
    val treatmentCount: String?,
    val net: Money?
)
