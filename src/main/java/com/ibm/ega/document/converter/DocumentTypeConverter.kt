/*
 * Converts between a nullable coded-concept DTO and the document type model. Each coding entry
 * goes through the injected coding converter, and the text is read from its decoded form and
 * written back as a base64 value.
 */
package com.ibm.ega.document.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.converter.coding.CodingConverter
import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.document.models.document.DocumentType
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Transforms CodeableConceptDTO to a Document type and vice versa.
 */
@Singleton
class DocumentTypeConverter @Inject constructor(private val codingConverter: CodingConverter) :
    ModelConverter<CodeableConceptDTO?, DocumentType> {
    /**
     * A null DTO, or null coding or text inside it, gives an empty coding list and an empty
     * string, so the result is never null.
     */
    override fun to(objFrom: CodeableConceptDTO?) =
        DocumentType(objFrom?.coding?.map { codingConverter.to(it) } ?: emptyList(), objFrom?.text?.decoded ?: "")

    /**
     * When isEmpty() reports true, the result is null rather than a DTO.
     */
    override fun from(objOf: DocumentType) =
        if (!objOf.isEmpty())
            CodeableConceptDTO(objOf.coding.map { codingConverter.from(it) }, plainStringToBase64Value(objOf.text))
        else
            null
}
