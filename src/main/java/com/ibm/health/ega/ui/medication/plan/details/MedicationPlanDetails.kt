/*
 * Holds a medication plan's display title together with its JSON text as an immutable value.
 */
package com.ibm.health.ega.ui.medication.plan.details

data class MedicationPlanDetails(val title: String, val json: String)
