/*
 * Converts codeable concepts between the DTO and a domain CodeableConceptItem. Each coding goes
 * through the injected CodingConverter. The text is read through decoded on the way in and wrapped
 * with plainStringToBase64Value on the way out.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.converter.coding.CodingConverter
import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.CodeableConceptItem
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CodeableConceptConverter @Inject constructor(private val codingConverter: CodingConverter) :
    ModelConverter<CodeableConceptDTO, CodeableConcept> {
    /**
     * Any missing part of the DTO maps to an empty coding list and empty text, so callers always
     * get a non-null concept.
     */
    override fun to(objFrom: CodeableConceptDTO): CodeableConcept {
        return CodeableConceptItem(
            coding = objFrom.coding?.map { codingConverter.to(it) } ?: emptyList(),
            text = objFrom.text?.decoded ?: ""
        )
    }

    /**
     * No null handling is needed here, because the item's coding list and text are always present.
     * A DTO with no text therefore comes back from a round trip carrying a wrapped empty string.
     */
    override fun from(objOf: CodeableConcept): CodeableConceptDTO {
        return CodeableConceptDTO(
            coding = objOf.coding.map { codingConverter.from(it) },
            text = objOf.text.plainStringToBase64Value()
        )
    }

}
