package com.ibm.ega.android.communication.models.items

import java.time.LocalDate

/**
 * Every property may be null, so callers must handle absent values.
 */
interface Item {
    val sequence: Int?
    val service: CodeableConcept?
    val encounter: List<Reference>?
    val serviceDate: LocalDate?
    val quantity: Quantity?
    val net: Money?
    val bodySite: CodeableConcept?
    val detail: List<Detail>?
}
