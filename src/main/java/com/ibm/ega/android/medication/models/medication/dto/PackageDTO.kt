package com.ibm.ega.android.medication.models.medication.dto

import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

/**
 * Element of [MedicationForMedicationPlanDTO].
 */
data class PackageDTO(
    @Encrypted val container: CodeableConceptDTO?,
    @Encrypted val content: List<ContentDTO>?
) : KeepFields
