/*
 * Converts medication package content between DTO and item form. The concept is delegated to
 * CodeableConceptConverter and the amount to QuantityConverter.
 */
package com.ibm.ega.android.medication.converter

import com.ibm.ega.android.communication.converter.CodeableConceptConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.converter.QuantityConverter
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.medication.models.medication.dto.ContentDTO
import com.ibm.ega.android.medication.models.medication.item.Content
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContentConverter @Inject constructor(
    private val codeableConceptConverter: CodeableConceptConverter,
    private val quantityConverter: QuantityConverter
) : ModelConverter<ContentDTO, Content> {

    override fun to(objFrom: ContentDTO): Content =
        Content(
            itemCodeableConcept = objFrom.itemCodeableConcept?.let { codeableConceptConverter.to(it) }
                ?: throw NetworkError.MappingException("itemCodeableConcept is null in ContentDTO"),
            amount = objFrom.amount?.let { quantityConverter.to(it) }
        )

    override fun from(objOf: Content): ContentDTO =
        ContentDTO(
            itemCodeableConcept = codeableConceptConverter.from(objOf.itemCodeableConcept),
            amount = objOf.amount?.let { quantityConverter.from(it) }
        )
}
