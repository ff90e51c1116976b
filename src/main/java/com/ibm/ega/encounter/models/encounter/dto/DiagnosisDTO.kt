/*
 * Data holder for one diagnosis of an encounter, pairing a Base64Value rank with a condition
 * reference.
 */
package com.ibm.ega.encounter.models.encounter.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.ReferenceDTO
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

/**
 * Both fields are nullable with no defaults, so each must be passed.
 */
data class DiagnosisDTO(
    @Encrypted val rank: Base64Value?,
    @Encrypted val condition: ReferenceDTO?
) : KeepFields
