package com.ibm.ega.android.claim.models.dto

import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

/**
 * Diagnosis property describes the diagnosis (or procedure) to be provided
 */
data class DiagnosisDTO(
        val sequence: Int? = null,
        @Encrypted val diagnosisCodeableConcept: CodeableConceptDTO? = null
) : KeepFields
