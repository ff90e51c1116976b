/*
 * Converts ingredients between DTO and item form. The concept is converted and wrapped in
 * IngredientCodeableConcept, and the amount goes through RatioConverter. The active flag is an
 * encoded string on the DTO side: `to` reads it with .decoded, and `from` writes it with
 * plainStringToBase64Value.
 */
package com.ibm.ega.android.medication.converter

import com.ibm.ega.android.communication.converter.CodeableConceptConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.medication.models.medication.dto.IngredientDTO
import com.ibm.ega.android.medication.models.medication.item.Ingredient
import com.ibm.ega.android.medication.models.medication.item.IngredientCodeableConcept
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class IngredientConverter @Inject constructor(
    private val codeableConceptConverter: CodeableConceptConverter,
    private val ratioConverter: RatioConverter
) : ModelConverter<IngredientDTO, Ingredient> {

    override fun to(objFrom: IngredientDTO): Ingredient =
        Ingredient(
            itemCodeableConcept = objFrom.itemCodeableConcept?.let {
                IngredientCodeableConcept(codeableConceptConverter.to(it))
            } ?: throw NetworkError.MappingException("itemCodeableConcept is null in IngredientDTO"),
            amount = objFrom.amount?.let { ratioConverter.to(it) },
            isActive = objFrom.isActive?.decoded?.toBoolean()
        )

    override fun from(objOf: Ingredient): IngredientDTO =
        IngredientDTO(
            itemCodeableConcept = codeableConceptConverter.from(objOf.itemCodeableConcept),
            amount = objOf.amount?.let { ratioConverter.from(it) },
            isActive = objOf.isActive?.let { plainStringToBase64Value(it.toString()) }
        )
}
