/*
 * Carries one performed examination for a status request: its date as text and its activity
 * definition code.
 */
package com.ibm.ega.android.procedure.models.dto

import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTOPlain
import com.ibm.health.common.annotations.KeepFields

data class CheckupExaminationDTO(
    val procedureDate: String?,
    val activityDefinitionCode: CodeableConceptDTOPlain?
) : KeepFields
