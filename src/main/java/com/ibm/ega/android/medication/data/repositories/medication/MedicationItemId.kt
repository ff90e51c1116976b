package com.ibm.ega.android.medication.data.repositories.medication

/**
 * The identifier of a medication dispense.
 */
typealias MedicationItemId = String
