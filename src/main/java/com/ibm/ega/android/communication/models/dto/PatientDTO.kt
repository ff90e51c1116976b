/*
 * Holds a patient record: id and resourceType stay plain strings, while identifier, birthDate,
 * gender, name and extension are marked @Encrypted. Every field defaults to null.
 */
package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.encryption.annotations.Encrypted

data class PatientDTO(
    override val id: String? = null,
    override val resourceType: String? = null,
    @Encrypted val identifier: List<IdentifierDTO>? = null,
    @Encrypted val birthDate: Base64Value? = null,
    @Encrypted val gender: Base64Value? = null,
    @Encrypted val name: List<HumanNameDTO>? = null,
    @Encrypted val extension: List<ExtensionDTO>? = null
) :
    IdentifierDTOProvider, FhirResourceDTO
