/*
 * Converts a MedicationItem into a MedicationForMedicationPlan and uploads it through the injected
 * interactor. upload first runs convert and then awaits the interactor's Rx result on the io
 * dispatcher. convert copies each field across. It puts the manufacturer into a contained
 * organization that is referenced by its local id. It also wraps the pzn, the ingredient strings
 * and the package size in codeable concepts.
 */
package com.ibm.health.ega.ui.medication.usecase

import com.elvitro.reactivestate.dispatchers
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.common.util.nullIfEmpty
import com.ibm.ega.android.communication.models.items.CodeableConceptItem
import com.ibm.ega.android.communication.models.items.Coding
import com.ibm.ega.android.communication.models.items.ContainedOrganization
import com.ibm.ega.android.communication.models.items.Reference
import com.ibm.ega.android.medication.models.medication.item.Content
import com.ibm.ega.android.medication.models.medication.item.Ingredient
import com.ibm.ega.android.medication.models.medication.item.IngredientCodeableConcept
import com.ibm.ega.android.medication.models.medication.item.MedicationCode
import com.ibm.ega.android.medication.models.medication.item.MedicationForMedicationPlan
import com.ibm.ega.android.medication.models.medication.item.MedicationItem
import com.ibm.ega.android.medication.models.medication.item.Package
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own; each call to upload is independent and relies only on the interactor
 * passed in.
 */
class UploadMedicationAsMedicationForPlanMedicationUseCase(
    private val egaMedicationForMedicationPlanInteractor: Interactor<String, MedicationForMedicationPlan, EgaError>
) {


    /**
     * The conversion also runs on the io dispatcher, and the awaited interactor result becomes the
     * return value, so failures from the upload reach the caller as exceptions.
     */
    suspend fun upload(medication: MedicationItem) = withContext(dispatchers.io) {
            egaMedicationForMedicationPlanInteractor.upload(convert(medication)).await()
        }

    /**
     * The manufacturer is optional: "X" gives contained [o0 "X"] and reference "#o0", while null
     * gives an empty contained list and a null reference.
     */
    private fun convert(item: MedicationItem): MedicationForMedicationPlan {
        // The manufacturer is contained locally and referenced by its local id
        val organization = item.manufacturer?.let { ContainedOrganization(id = "o0", name = it) }
        // The coding list holds at most one pzn entry. It is empty when the pzn is null or
        // nullIfEmpty turns it into null. A null tradeName becomes "" in both display and text.
        return MedicationForMedicationPlan(
            contained = listOfNotNull(organization),
            code = MedicationCode(
                codeableConcept = CodeableConceptItem(
                    coding = listOfNotNull(item.pzn?.nullIfEmpty()?.let { Coding("http://fhir.de/CodeSystem/ifa/pzn", it, display = item.tradeName ?: "") }),
                    text = item.tradeName ?: ""
                )
            ),
            form = item.form,
            manufacturerReference = organization?.id?.let { Reference("#$it") },
            ingredient = item.ingredients.ingredients.map {
                // Each ingredient string becomes a concept with no codings and that string as
                // text; the other two Ingredient arguments are left null.
                Ingredient(
                    IngredientCodeableConcept(CodeableConceptItem(emptyList(), it)),
                    null,
                    null
                )
            },
            isOverTheCounter = item.isOverTheCounter,
            extension = emptyList(),
            `package` = item.packageSize?.let {
                // The package size appears twice in the single content: its text becomes the label
                // and the whole quantity is the amount. A null packageSize gives no package.
                Package(
                    content = listOf(Content(
                        itemCodeableConcept = CodeableConceptItem(
                            coding = emptyList(),
                            text = it.text
                        ),
                        amount = it
                    ))
                )
            }
        )
    }

}
