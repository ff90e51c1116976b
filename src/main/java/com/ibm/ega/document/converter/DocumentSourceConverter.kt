/*
 * Converts between an optional CodeableConceptDTO and DocumentSource, mapping each coding through
 * CodingConverter and decoding or encoding the text.
 */
package com.ibm.ega.document.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.converter.coding.CodingConverter
import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.document.models.document.DocumentSource

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DocumentSourceConverter @Inject constructor(
    private val codingConverter: CodingConverter
) : ModelConverter<CodeableConceptDTO?, DocumentSource> {

    override fun to(objFrom: CodeableConceptDTO?): DocumentSource {
        // A null DTO, or one without coding or text, yields an empty coding list and empty text
        // rather than failing.
        val coding = objFrom?.coding?.map { codingConverter.to(it) } ?: listOf()

        val text = objFrom?.text?.decoded ?: ""
        return DocumentSource(coding = coding, text = text)
    }

    override fun from(objOf: DocumentSource): CodeableConceptDTO? {
        // An empty source is written as null, so no concept is sent for it.
        if (objOf.isEmpty()) return null
        val coding = objOf.coding.map { codingConverter.from(it) }
        val text = objOf.text.plainStringToBase64Value()
        return CodeableConceptDTO(coding = coding, text = text)
    }
}
