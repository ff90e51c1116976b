/*
 * Holds one answer in encrypted form: the Base64 link id and its values, each nullable and
 * defaulting to null.
 */
package com.ibm.ega.android.anamnesis.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

data class AnswerDTO(
    @field:Encrypted val linkId: Base64Value? = null,
    @field:Encrypted val answerValues: List<AnswerValueDTO>? = null
) : KeepFields
