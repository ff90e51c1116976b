/*
 * Holds, for one severity id, separate names and descriptions for patients and for healthcare
 * professionals, all as non-null strings.
 */
package com.ibm.ega.android.medication.models.medication.dto.interactions

import com.ibm.health.common.annotations.KeepFields

data class InteractionSeverityInformationDTO(
    val severityId: Int,
    val severityNameForPatient: String,
    val severityNameForHealthcareProfessional: String,
    val severityDescriptionForPatient: String,
    val severityDescriptionForHealthcareProfessional: String
) : KeepFields
