/*
 * Wraps one qualification as a nullable CodeableConceptDTO marked @Encrypted. PractitionerDTO's
 * qualification field holds a list of these.
 */
package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

data class QualificationCodeDTO(
    @Encrypted val code: CodeableConceptDTO?
) : KeepFields
