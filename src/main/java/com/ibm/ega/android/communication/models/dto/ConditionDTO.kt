/*
 * Holds a FHIR condition resource whose clinical fields, including nested contained resources, are
 * all marked @Encrypted, while id and metaInformation are not. metaInformation has no default, so
 * every caller must pass it, even as null.
 */
package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.FhirResourceType
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.encryption.annotations.Encrypted

/**
 * DTO for FHIR condition resource
 */
data class ConditionDTO(
        override val id: String? = null,
        @Encrypted
        val contained: List<FhirResourceDTO>? = null,
        @Encrypted
        val extension: List<ExtensionDTO>? = null,
        @Encrypted
        val category: List<CodeableConceptDTO>? = null,
        @Encrypted
        val subject: ReferenceDTO? = null,
        @Encrypted
        val code: CodeableConceptDTO? = null,
        @Encrypted
        val verificationStatus: Base64Value? = null,
        @Encrypted
        val clinicalStatus: Base64Value? = null,
        @Encrypted
        val bodySite: List<CodeableConceptDTO>? = null,
        @Encrypted
        val onsetPeriod: PeriodDTO? = null,
        @Encrypted
        val evidence: List<EvidenceDTO>? = null,
        @Encrypted
        val asserter: ReferenceDTO? = null,
        override val metaInformation: MetaDTO?
) : MetaInformationDTOProvider, IdentifierDTOProvider, FhirResourceDTO {
        /**
         * Fixed to the CONDITION type rather than passed in, so every instance reports the same
         * value; declared in the body, it is left out of the data class's equals, hashCode, copy
         * and toString.
         */
        override val resourceType: String = FhirResourceType.CONDITION.resourceType
}
