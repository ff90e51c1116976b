/*
 * Records one vaccine given on a date that stays a plain string; ImmunizationStatusRequestDTO
 * carries a list of these.
 */
package com.ibm.ega.immunization.models.groupcode.dto

import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTOPlain
import com.ibm.health.common.annotations.KeepFields

data class VaccinationAdministrationDTO (
    val dateOfAdministration: String?,
    val vaccineCode: CodeableConceptDTOPlain?
): KeepFields
