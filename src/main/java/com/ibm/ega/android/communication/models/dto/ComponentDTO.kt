/*
 * Pairs a coded concept with a date-time value; only the date-time is marked @Encrypted, so the
 * code stays outside that marking.
 */
package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

data class ComponentDTO(
        val code: CodeableConceptDTO? = null,
        @Encrypted
        val valueDateTime: Base64Value? = null
) : KeepFields
