/*
 * Holds one Abda medication record keyed by its PZN and turns it into a MedicationItem.
 * toMedicationItem copies the name, vendor and PZN, inverts the prescription flag, looks up a form
 * by category and joins each ingredient into text. It builds a package size from unitType and the
 * unit count parsed by noOfUnitsDoubleValue.
 */
package com.ibm.ega.android.medication.models.abda

import com.ibm.ega.android.communication.models.items.Quantity
import com.ibm.ega.android.communication.models.items.QuantityUnit
import com.ibm.ega.android.medication.models.form.MedicationForm
import com.ibm.ega.android.medication.models.medication.item.Ingredients
import com.ibm.ega.android.medication.models.medication.item.MedicationItem
import com.ibm.health.common.annotations.KeepFields

/**
 * Abda medication model
 */
data class AbdaMedication(
    val pzn: String,
    val longName: String? = null,
    val vendor: String? = null,
    val administrationFormShort: String? = null,
    val administrationFormLong: String? = null,
    val noOfUnits: String? = null,
    val unitType: String? = null,
    val category: String? = null,
    val prescriptionOnly: Boolean? = false,

    val keyFAM: String? = null,
    val usageInstructions: String? = null,
    val storageInstructions: String? = null,
    val contraIndications: String? = null,
    val importantInstructions: String? = null,
    val modeOfOperation: String? = null,
    val activeIngredients: List<AbdaIngredient>? = null,
    val excipients: List<AbdaExcipient>? = null

) : KeepFields {

    /**
     * getByCategory returns the first form whose text contains the category, ignoring case, so
     * list order decides between several matches.
     */
    companion object {
        /**
         * Returns Medication Form by category
         *
         * @receiver List<MedicationForm>
         * @param category String
         *
         * @return MedicationForm?
         */
        private fun List<MedicationForm>.getByCategory(category: String): MedicationForm? =
            firstOrNull { it.text.contains(category, ignoreCase = true) }
    }

    /**
     * Returns Medication Item
     *
     * @param medicationId String
     * @param medicationFormList List<MedicationForm>?
     *
     * @return MedicationItem
     */
    fun toMedicationItem(
        medicationId: String,
        medicationFormList: List<MedicationForm>?
    ): MedicationItem {
        // A null prescriptionOnly gives isOverTheCounter false. Each ingredient becomes "name
        // amount", and a null list gives an empty Ingredients().
        return MedicationItem(
            localIdentifier = medicationId,
            tradeName = longName,
            isOverTheCounter = prescriptionOnly?.let { !it } ?: false,
            form = category?.let {
                // form stays null when category or the list is null, or when no form matches.
                medicationFormList?.let { list ->
                    list.getByCategory(it)
                }
            },
            manufacturer = vendor,
            pzn = pzn,
            ingredients = activeIngredients?.let { ingredients ->
                Ingredients(
                    ingredients.map { item ->
                        "${item.name} ${item.amount}"
                    }
                )
            } ?: Ingredients(),
            packageSize = unitType?.let {
                // Reading noOfUnitsDoubleValue here makes the whole conversion throw if noOfUnits
                // is not numeric.
                Quantity(
                    value = noOfUnitsDoubleValue,
                    unit = QuantityUnit.fromValue(it)
                )
            }
        )
    }

    val noOfUnitsDoubleValue: Double
        get() = when {
            // A missing unit count yields 0.0 rather than null.
            noOfUnits == null -> 0.0
            noOfUnits.contains("X", ignoreCase = true) -> {
                val (count, size) = noOfUnits.split("X", ignoreCase = true, limit = 2)
                count.toDouble() * size.toDouble()
            }
            else -> noOfUnits.toDouble()
        }

}
