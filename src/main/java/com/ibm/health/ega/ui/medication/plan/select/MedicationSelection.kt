package com.ibm.health.ega.ui.medication.plan.select

/**
 * The ways offered to get a medication plan: load it from the ePA or scan its barcode.
 */
enum class MedicationSelection {
    LOAD_EPA,
    SCAN
}
