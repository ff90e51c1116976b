/*
 * Builds the model error message from its transfer object by copying the code, trace id, message
 * and description. Converting back throws UnsupportedOperationException.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.models.dto.ErrorMessageDTO
import com.ibm.ega.android.communication.models.items.ErrorMessage
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ErrorMessageConverter @Inject constructor() : ModelConverter<ErrorMessageDTO, ErrorMessage> {
    /**
     * The DTO's message and description are taken over as they are.
     */
    override fun to(objFrom: ErrorMessageDTO): ErrorMessage =
        ErrorMessage(
            code = objFrom.code,
            traceId = objFrom.traceId,
            message = objFrom.message,
            description = objFrom.description
        )

    override fun from(objOf: ErrorMessage): ErrorMessageDTO {
        throw UnsupportedOperationException()
    }
}
