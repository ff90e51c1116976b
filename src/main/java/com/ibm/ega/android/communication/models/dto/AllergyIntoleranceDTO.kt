package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.encryption.annotations.Encrypted

/**
 * DTO representing FHIR allergy intolerance
 */
data class AllergyIntoleranceDTO(
        override val resourceType: String? = null,
        override val id: String? = null,
        @Encrypted
        val code: CodeableConceptDTO? = null,
        @Encrypted
        val patient: ReferenceDTO? = null,
        @Encrypted
        val clinicalStatus: Base64Value? = null,
        @Encrypted
        val verificationStatus: Base64Value? = null,
        @Encrypted
        val type: Base64Value? = null,
        @Encrypted
        val reaction: List<ReactionDTO>? = null,
        @Encrypted
        val extension: List<ExtensionDTO>? = null
) : IdentifierDTOProvider, FhirResourceDTO
