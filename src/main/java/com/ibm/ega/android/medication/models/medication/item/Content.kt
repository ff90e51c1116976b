/*
 * Pairs an item's coded concept with an optional amount, which stays null unless given.
 */
package com.ibm.ega.android.medication.models.medication.item

import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.Quantity
import com.ibm.health.common.annotations.KeepFields

data class Content(val itemCodeableConcept: CodeableConcept, val amount: Quantity? = null) : KeepFields
