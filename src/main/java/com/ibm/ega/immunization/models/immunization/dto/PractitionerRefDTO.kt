/*
 * Wraps a practitioner actor marked @Encrypted; ImmunizationDTO keeps a list of these for who
 * performed it.
 */
package com.ibm.ega.immunization.models.immunization.dto

import com.ibm.ega.android.communication.models.dto.PractitionerDTO
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

data class PractitionerRefDTO(
    @Encrypted val actor: PractitionerDTO?
) : KeepFields
