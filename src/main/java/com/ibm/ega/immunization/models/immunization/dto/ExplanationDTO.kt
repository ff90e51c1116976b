/*
 * Holds the coded reasons, marked @Encrypted and nullable, that ImmunizationDTO carries as its
 * explanation.
 */
package com.ibm.ega.immunization.models.immunization.dto

import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

data class ExplanationDTO(
    @Encrypted val reason: List<CodeableConceptDTO>?
) : KeepFields
