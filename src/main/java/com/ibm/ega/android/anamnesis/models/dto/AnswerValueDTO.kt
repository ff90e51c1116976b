/*
 * Carries one answer value with a nullable field per kind: string, date and boolean as
 * Base64Value, and coding as a list; every field is marked for encryption.
 */
package com.ibm.ega.android.anamnesis.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.coding.CodingDTO
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

data class AnswerValueDTO(
    @field:Encrypted val valueString: Base64Value? = null,
    @field:Encrypted val valueCoding: List<CodingDTO>? = null,
    @field:Encrypted val valueDate: Base64Value? = null,
    @field:Encrypted val valueBoolean: Base64Value? = null
) : KeepFields
