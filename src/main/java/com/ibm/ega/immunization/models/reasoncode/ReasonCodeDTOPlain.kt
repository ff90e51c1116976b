/*
 * Converts a reason-code transfer object with nullable fields into a ReasonCodePlain that requires
 * both of them.
 */
package com.ibm.ega.immunization.models.reasoncode

import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.models.items.Coding
import com.ibm.health.common.annotations.KeepFields

data class ReasonCodeDTOPlain(
    val coding: List<Coding>?,
    val text: String?
) : KeepFields {

    /**
     * Both fields throw the same message, so the exception does not say which one was null.
     */
    fun toItem(): ReasonCodePlain = ReasonCodePlain(
        coding = coding ?: throw NetworkError.MappingException("Coding or text not available"),
        text = text ?: throw NetworkError.MappingException("Coding or text not available")
    )
}
