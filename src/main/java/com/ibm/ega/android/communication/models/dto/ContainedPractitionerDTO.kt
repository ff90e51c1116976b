/*
 * Carries a practitioner resource whose fields all default to null; every list is marked
 * @Encrypted, while id stays plain.
 */
package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.models.FhirResourceType
import com.ibm.ega.encryption.annotations.Encrypted

data class ContainedPractitionerDTO(
    override val id: String? = null,
    @Encrypted val name: List<HumanNameDTO>? = null,
    @Encrypted val qualification: List<QualificationCodeDTO>? = null,
    @Encrypted val address: List<AddressDTO>? = null,
    @Encrypted val telecom: List<ContactPointDTO>? = null,
    @Encrypted val identifier: List<IdentifierDTO>? = null
) : IdentifierDTOProvider,
    FhirResourceDTO {
    /**
     * Body property, so equals, copy and toString ignore it.
     */
    override val resourceType = FhirResourceType.PRACTITIONER.resourceType
}
