/*
 * Groups an optional sequence number, service code and net amount, every one of which may be null.
 */
package com.ibm.ega.android.communication.models.items

data class Detail(
    val sequence: Int?,
    val service: CodeableConcept?,
    val net: Money?
)
