package com.ibm.ega.android.communication.models.items

import java.time.LocalDate

/**
 * Every getter may return null, so callers must handle absent values.
 */
interface Item {
    fun getSequence(): Int?
    fun getService(): CodeableConcept?
    fun getEncounter(): List<Reference>?
    fun getServiceDate(): LocalDate?
    fun getQuantity(): Quantity?
    fun getNet(): Money?
    fun getBodySite(): CodeableConcept?
    fun getDetail(): List<Detail>?
}
