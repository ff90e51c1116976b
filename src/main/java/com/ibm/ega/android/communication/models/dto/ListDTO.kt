/*
 * Holds a list resource whose id and resourceType stay plain while its title, status, mode, code,
 * extensions and entries are marked @Encrypted; it serves as both an IdentifierDTOProvider and a
 * FhirResourceDTO.
 */
package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.encryption.annotations.Encrypted

/**
 * Every parameter defaults to null, so ListDTO() builds an empty instance.
 */
data class ListDTO(
    override val id: String? = null,
    override val resourceType: String? = null,
    @Encrypted val title: Base64Value? = null,
    @Encrypted val extension: List<ExtensionDTO>? = null,
    @Encrypted val status: Base64Value? = null,
    @Encrypted val mode: Base64Value? = null,
    @Encrypted val code: CodeableConceptDTO? = null,
    @Encrypted val entry: List<EntryDTO>? = null,
    @Encrypted val extensionEntry: ExtensionEntryDTO? = null
) : IdentifierDTOProvider, FhirResourceDTO
