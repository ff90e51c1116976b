/*
 * Holds an immunization group as received, with every field nullable; ImmunizationGroupConverter
 * rejects a null groupName and defaults the other fields.
 */
package com.ibm.ega.immunization.models.groupcode.dto

import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTOPlain
import com.ibm.health.common.annotations.KeepFields

data class ImmunizationGroupDTO(
    val groupName: String?,
    val stiko: Boolean?,
    val codes: List<CodeableConceptDTOPlain>?
) : KeepFields
