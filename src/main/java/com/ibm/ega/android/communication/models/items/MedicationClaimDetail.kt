/*
 * Pairs a detail's text with an amount of money, and either may be null.
 */
package com.ibm.ega.android.communication.models.items

data class MedicationClaimDetail(
    val text: String?,
    val money: Money?
)
