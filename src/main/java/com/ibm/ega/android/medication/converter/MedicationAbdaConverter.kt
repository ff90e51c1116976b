/*
 * Builds a MedicationForMedicationPlan from an AbdaMedication record; the reverse direction is not
 * supported. The code comes from the pzn field, and the form from the long administration form
 * name and the category. Each active ingredient becomes one Ingredient, with its amount parsed
 * from text. A single package content is built from the unit count. The private String extensions
 * split an amount text such as "2,5 mg" into a number and a unit.
 */
package com.ibm.ega.android.medication.converter

import com.ibm.ega.android.common.util.nullIfEmpty
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.models.items.CodeableConceptItem
import com.ibm.ega.android.communication.models.items.Coding
import com.ibm.ega.android.communication.models.items.Quantity
import com.ibm.ega.android.communication.models.items.QuantityUnit
import com.ibm.ega.android.communication.models.items.Reference
import com.ibm.ega.android.medication.models.abda.AbdaMedication
import com.ibm.ega.android.medication.models.abda.MedicationFormAbdaCoding
import com.ibm.ega.android.medication.models.form.MedicationForm
import com.ibm.ega.android.medication.models.medication.item.Content
import com.ibm.ega.android.medication.models.medication.item.Ingredient
import com.ibm.ega.android.medication.models.medication.item.IngredientCodeableConcept
import com.ibm.ega.android.medication.models.medication.item.MedicationCode
import com.ibm.ega.android.medication.models.medication.item.MedicationForMedicationPlan
import com.ibm.ega.android.medication.models.medication.item.Package
import com.ibm.ega.android.medication.models.medication.item.Ratio
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MedicationAbdaConverter @Inject constructor() : ModelConverter<AbdaMedication, MedicationForMedicationPlan> {

    @Suppress("ComplexMethod")
    override fun to(objFrom: AbdaMedication): MedicationForMedicationPlan {
        return MedicationForMedicationPlan(
            code = MedicationCode(
                CodeableConceptItem(
                    listOfNotNull(
                        Coding(
                            system = if (objFrom.pzn.length > 8) {
                                "http://fhir.ega.de/NamingSystem/ega-abdafertigarzneimittelschluessel"
                            } else {
                                "http://fhir.de/CodeSystem/ifa/pzn"
                            },
                            code = objFrom.pzn.padStart(8, '0'),
                            version = null,
                            display = objFrom.longName
                        )

                    ),
                    objFrom.longName ?: ""
                )
            ),
            form = MedicationForm(
                coding = listOfNotNull(
                    MedicationFormAbdaCoding.fromDisplayOrNull(objFrom.administrationFormLong ?: "")?.toCoding(),
                    objFrom.category?.let {
                        Coding(
                            system = "http://fhir.ega.de/CodeSystem/medication-form-de",
                            code = it,
                            version = null,
                            display = it
                        )
                    }
                ),
                text = objFrom.administrationFormLong ?: objFrom.category ?: ""
            ),
            manufacturerReference = Reference("#" + objFrom.vendor),
            ingredient = objFrom.activeIngredients?.map {
                Ingredient(
                    itemCodeableConcept = IngredientCodeableConcept(
                        codeableConcept = CodeableConceptItem(
                            coding = emptyList(),
                            text = it.name
                        )
                    ),
                    amount = Ratio(
                        numerator = Quantity(it.amount.getAmount(), it.amount.getUnit().nullIfEmpty()?.let { QuantityUnit.fromValue(it) }),
                        denominator = Quantity(1.0, null)
                    ),
                    isActive = true
                )
            } ?: emptyList(),
            isOverTheCounter = objFrom.prescriptionOnly?.not(),
            `package` = Package(
                content = listOf(
                    Content(
                        itemCodeableConcept = CodeableConceptItem(coding = emptyList(),text = ""),
                        amount = Quantity(objFrom.noOfUnitsDoubleValue, objFrom.unitType?.nullIfEmpty()?.let { QuantityUnit.fromValue(it) })
                    )
                )
            )
        )
    }

    override fun from(objOf: MedicationForMedicationPlan): AbdaMedication {
        throw NotImplementedError("Not implemented. Currently there is no need to convert to AbdaMedication")
    }

    private fun String.getAmount(): Double {
        val normalized = replace(",", ".")
        return normalized.substringBefore(" ", normalized).toDouble()
    }

    /**
     * Returns everything after the first space, or an empty string when the text has no space.
     */
    private fun String.getUnit(): String = substringAfter(" ", "")
}
