package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.encryption.annotations.Encrypted

/**
 * An organization dto
 */
data class OrganizationDTO(
    override val id: String? = null,
    override val metaInformation: MetaDTO? = null,
    override val revision: String? = null,
    @Encrypted val name: Base64Value? = null,
    @Encrypted val type: List<CodeableConceptDTO>? = null,
    @Encrypted val address: List<AddressDTO>? = null,
    @Encrypted val identifier: List<IdentifierDTO>? = null,
    @Encrypted val telecom: List<ContactPointDTO>? = null
) : IdentifierDTOProvider, MetaInformationDTOProvider, RevisionDTOProvider
