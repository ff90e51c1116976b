package com.ibm.ega.android.timeline.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

/**
 * DTO for Qualification Code
 */
data class TimelineQualificationCodeDTO(
        @Encrypted val text: Base64Value?
) : KeepFields
