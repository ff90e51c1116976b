/*
 * Carries a plan id, plan subject, self-added composition id and active medication items, any of
 * which may be null.
 */
package com.ibm.health.ega.ui.medication.model

data class ActiveMedicationBundle(
        val medicationPlanId: String?,
        val selfAddedCompositionId: String?,
        val medicationPlanSubject: String?,
        val activeMedicationItems: List<ActiveMedicationItem>?)
