/*
 * Carries an error's numeric code, trace id, message and description, each nullable.
 */
package com.ibm.ega.android.communication.models.dto

import com.ibm.health.common.annotations.KeepFields

data class ErrorMessageDTO(
        val code: Int?,
        val traceId: String?,
        val message: String?,
        val description: String?
) :KeepFields
