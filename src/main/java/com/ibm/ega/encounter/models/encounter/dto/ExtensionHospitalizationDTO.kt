package com.ibm.ega.encounter.models.encounter.dto

import com.ibm.ega.android.communication.models.dto.ExtensionDTO
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

// Typed holder for the extensions of an encounter's hospitalization.
data class ExtensionHospitalizationDTO(
    @Encrypted val extension: List<ExtensionDTO>?
) : KeepFields
