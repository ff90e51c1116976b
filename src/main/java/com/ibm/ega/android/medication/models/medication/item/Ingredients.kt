/*
 * Keeps ingredient names as plain strings, offers them joined for display, and turns each name
 * into an ingredient DTO with Base64-encoded text.
 */
package com.ibm.ega.android.medication.models.medication.item

import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.dto.coding.CodingDTO
import com.ibm.ega.android.medication.models.medication.dto.IngredientDTO

data class Ingredients(val ingredients: List<String> = emptyList()) {
    /**
     * Computed once at construction: ["A", "B"] gives "A, B", and an empty list gives an empty
     * string.
     */
    val text: String = ingredients.joinToString(", ")

    internal fun toDTO(): List<IngredientDTO>? {
        // An empty list yields null rather than an empty DTO list.
        if (ingredients.isEmpty()) return null
        return ingredients.map {
            val text = plainStringToBase64Value(it)
            // Every entry gets the same single coding: the ATC system URL, with its other non-null
            // values set to the encoded MedicationItem.NA, so only the text differs between
            // entries.
            val coding = listOf(
                CodingDTO(
                    "http://www.whocc.no/atc",
                    plainStringToBase64Value(MedicationItem.NA),
                    null,
                    plainStringToBase64Value(MedicationItem.NA)
                )
            )
            val codeable = CodeableConceptDTO(coding, text)

            // Only the coded concept is filled in, and the other two arguments stay null.
            return@map IngredientDTO(codeable, null, null)
        }
    }
}
