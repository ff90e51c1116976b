/*
 * Turns a parsed MedicationPlan into a display title and a JSON string for the detail page. The
 * Gson instance carries custom serializers that reduce coded concepts, ingredients and quantities
 * to small maps of a few keys. Because those maps go back through the serialization context,
 * nested values still pass through the registered adapters.
 */
package com.ibm.health.ega.ui.medication.plan.details

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.Quantity
import com.ibm.ega.android.communication.models.items.ListItemCodeableConcept
import com.ibm.ega.android.communication.models.items.ReasonCode
import com.ibm.ega.android.medication.models.form.MedicationForm
import com.ibm.ega.android.medication.models.medication.item.Ingredient
import com.ibm.ega.android.medication.models.medication.item.MedicationCode
import com.ibm.ega.android.medication.models.medication.item.SectionCodeableConcept
import com.ibm.ega.medicationplanxml.models.item.MedicationPlan
import com.ibm.health.common.gson.buildGson
import java.lang.reflect.Type

/**
 * Each concept class is registered one by one because registerTypeAdapter matches the exact class
 * only. A concept subtype that is not listed here is written by Gson's default reflective output
 * instead.
 */
class MedicationPlanDetailMapper(private val gson: Gson = buildGson {
    registerTypeAdapter(Quantity::class.java, QuantityAdapter)
    registerTypeAdapter(SectionCodeableConcept::class.java, CodeableConceptAdapter)
    registerTypeAdapter(
        ListItemCodeableConcept::class.java,
        CodeableConceptAdapter
    )
    registerTypeAdapter(MedicationCode::class.java, CodeableConceptAdapter)
    registerTypeAdapter(
        MedicationForm::class.java,
        CodeableConceptAdapter
    )
    registerTypeAdapter(ReasonCode::class.java, CodeableConceptAdapter)
    registerTypeAdapter(Ingredient::class.java, IngredientAdapter)
}) {
    // The title is the prefix followed by the text of the patient's first name. For example,
    // prefix "Plan of" and name text "X Y" give "Plan of X Y". If there is no patient, no name, or
    // no text, the title falls back to the plan's own title. The json field is the whole plan,
    // written with the adapters above.
    fun mapToMedicationPlanDetails(medicationPlan: MedicationPlan, prefixTitle: String) =
        MedicationPlanDetails(
            title = medicationPlan.patient?.name?.firstOrNull()?.text?.let { patientName -> "$prefixTitle $patientName" }
                ?: medicationPlan.title,
            json = gson.toJson(medicationPlan)
        )

    // Every registered concept type is reduced to the keys "text" and "coding". If either the
    // source or the context is null, the result is a JSON null.
    private object CodeableConceptAdapter : JsonSerializer<CodeableConcept> {
        override fun serialize(
            src: CodeableConcept?,
            typeOfSrc: Type?,
            ctx: JsonSerializationContext?
        ): JsonElement =
            if (src != null && ctx != null) {
                ctx.serialize(mapOf("text" to src.text, "coding" to src.coding)) ?: JsonNull.INSTANCE
            } else {
                JsonNull.INSTANCE
            }
    }

    // An ingredient keeps only the text of its item concept and drops that concept's codings. The
    // amount is serialized through the context, so any adapter registered for its type applies.
    private object IngredientAdapter : JsonSerializer<Ingredient> {
        override fun serialize(
            src: Ingredient?,
            typeOfSrc: Type?,
            ctx: JsonSerializationContext?
        ): JsonElement = if (src != null && ctx != null) {
            ctx.serialize(
                mapOf(
                    "amount" to src.amount,
                    "isActive" to src.isActive,
                    "item" to src.itemCodeableConcept.text
                )
            ) ?: JsonNull.INSTANCE
        } else {
            JsonNull.INSTANCE
        }
    }

    // The unit object is replaced by its inner value, or null when there is no unit. For example,
    // value 2 with a unit value of "mg" gives {"value":2,"unit":"mg"}.
    private object QuantityAdapter : JsonSerializer<Quantity> {
        override fun serialize(
            src: Quantity?,
            typeOfSrc: Type?,
            ctx: JsonSerializationContext?
        ): JsonElement = if (src != null && ctx != null) {
            ctx.serialize(mapOf("value" to src.value, "unit" to src.unit?.value)) ?: JsonNull.INSTANCE
        } else {
            JsonNull.INSTANCE
        }
    }
}
