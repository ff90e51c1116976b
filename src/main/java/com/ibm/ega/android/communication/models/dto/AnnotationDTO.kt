package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

/**
 * A text note.
 */
data class AnnotationDTO(
        @Encrypted
        val text: Base64Value?
) : KeepFields
