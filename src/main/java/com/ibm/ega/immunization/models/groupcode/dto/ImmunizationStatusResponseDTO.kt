/*
 * Holds an immunization status string, a vaccine code and a due date kept as an unparsed string;
 * every field may be null.
 */
package com.ibm.ega.immunization.models.groupcode.dto

import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTOPlain
import com.ibm.health.common.annotations.KeepFields

data class ImmunizationStatusResponseDTO (
    val immunizationStatus: String?,
    val vaccineCode: CodeableConceptDTOPlain?,
    val dueDate: String?
): KeepFields
