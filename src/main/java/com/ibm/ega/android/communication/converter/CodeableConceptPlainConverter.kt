/*
 * Plain-text counterpart of CodeableConceptConverter with the same structure. The codings go
 * through CodingPlainConverter, and the text is copied as it is, without decoding or wrapping.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.converter.coding.CodingPlainConverter
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTOPlain
import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.CodeableConceptItem
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CodeableConceptPlainConverter @Inject constructor(private val codingPlainConverter: CodingPlainConverter)  :
    ModelConverter<CodeableConceptDTOPlain, CodeableConcept> {
    /**
     * A missing coding list becomes an empty list and a missing text becomes "". Because from()
     * writes the text back unchanged, a null text returns from a round trip as "".
     */
    override fun to(objFrom: CodeableConceptDTOPlain): CodeableConcept {
        return CodeableConceptItem(
            coding = objFrom.coding?.map { codingPlainConverter.to(it)} ?: emptyList(),
            text = objFrom.text ?: ""
        )

    }

    override fun from(objOf: CodeableConcept): CodeableConceptDTOPlain {
        return CodeableConceptDTOPlain(
            coding = objOf.coding.map { codingPlainConverter.from(it) },
            text = objOf.text
        )
    }
}
