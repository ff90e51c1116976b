package com.ibm.health.ega.ui.medication.usecase

/**
 * One medication line within a protocol section; amountDescription is empty when there is no
 * dosage.
 */
data class ProtocolEntry(
    val title: String,
    val amountDescription: String,
    val status: Boolean? // null when there is no tracking entry
)
