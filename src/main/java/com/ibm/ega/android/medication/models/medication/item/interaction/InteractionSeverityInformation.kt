/*
 * Couples a severity level with optional names and descriptions, kept separately for patients and
 * for healthcare professionals.
 */
package com.ibm.ega.android.medication.models.medication.item.interaction

data class InteractionSeverityInformation(
    val level: InteractionSeverityLevel,
    val nameForPatient: String? = null,
    val nameForHealthcareProfessional: String? = null,
    val descriptionForPatient: String? = null,
    val descriptionForHealthcareProfessional: String? = null
)
