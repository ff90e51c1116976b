/*
 * One status entry in the checkup response: a status string, the activity definition code it
 * refers to, and a due date as text.
 */
package com.ibm.ega.android.procedure.models.dto

import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTOPlain
import com.ibm.health.common.annotations.KeepFields

data class CheckupStatusResponseDTO(
    val activityDefinitionStatus: String?,
    val activityDefinitionCode: CodeableConceptDTOPlain?,
    val dueDate: String?
) : KeepFields
