/*
 * Holds optional dosage fields and detects placeholder texts that carry no real dosage.
 */
package com.ibm.ega.android.communication.models.items

import com.ibm.health.common.annotations.KeepFields
import java.io.Serializable

/**
 * An EGA specific Dosage definition.
 */
data class Dosage(
    val timing: Timing? = null,
    val doseQuantity: Quantity? = null,
    val patientInstruction: String? = null,
    val text: String? = null
): KeepFields, Serializable {
    /**
     * True only when the lower-cased text equals a listed phrase, so "Siehe Hinweis" matches; null
     * text or extra words give false.
     */
    fun isDefaultDosage() =
        text?.lowercase()?.let { defaultValues.contains(it) } ?: false

    companion object {
        private val defaultValues = listOf(
            "siehe hinweis",
            "siehe hinweistext",
            "siehe nächste zeile"
        )
    }
}
