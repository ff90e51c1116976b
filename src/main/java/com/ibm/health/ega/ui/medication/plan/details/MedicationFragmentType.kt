package com.ibm.health.ega.ui.medication.plan.details

/**
 * The pages of [MedicationPlanDetailActivity]; [position] is the pager position of the page.
 */
enum class MedicationFragmentType(val position: Int) {
    MEDICATION_PLAN(0),
    PROTOCOL(1)
}
