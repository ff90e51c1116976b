/*
 * Maps a medication-plan medication between its DTO and its item model in both directions, handing
 * each nested field to the injected converter for its type. The item direction throws on a DTO
 * without a code, pads the length of certain drug codings, turns missing lists into empty ones and
 * decodes the Base64-wrapped over-the-counter and status values. The DTO direction wraps those
 * values again and always leaves the DTO id unset.
 */
package com.ibm.ega.android.medication.converter

import com.ibm.ega.android.communication.converter.CodeableConceptConverter
import com.ibm.ega.android.communication.converter.ContainedOrganizationConverter
import com.ibm.ega.android.communication.converter.ExtensionConverter
import com.ibm.ega.android.communication.converter.MetaConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.converter.ReferenceConverter
import com.ibm.ega.android.communication.converter.ServerFlagConverter
import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.models.items.CodeableConceptItem
import com.ibm.ega.android.medication.models.form.MedicationForm
import com.ibm.ega.android.medication.models.medication.dto.MedicationForMedicationPlanDTO
import com.ibm.ega.android.medication.models.medication.item.MedicationCode
import com.ibm.ega.android.medication.models.medication.item.MedicationForMedicationPlan
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Converter [MedicationForMedicationPlanDTO] <=> [MedicationForMedicationPlan].
 */
@Singleton
class MedicationForMedicationPlanConverter @Inject constructor(
    private val codeableConceptConverter: CodeableConceptConverter,
    private val containedOrganizationConverter: ContainedOrganizationConverter,
    private val extensionConverter: ExtensionConverter,
    private val ingredientConverter: IngredientConverter,
    private val metaConverter: MetaConverter,
    private val packageConverter: PackageConverter,
    private val referenceConverter: ReferenceConverter,
    private val serverFlagConverter: ServerFlagConverter
) : ModelConverter<MedicationForMedicationPlanDTO, MedicationForMedicationPlan> {

    /**
     * Throws MappingException when the DTO has no code, so callers get a model with a code or an
     * exception. isOverTheCounter is true only if its decoded text reads "true" ignoring case; any
     * other text gives false, and absence gives null.
     */
    override fun to(objFrom: MedicationForMedicationPlanDTO): MedicationForMedicationPlan {

        // The shared concept converter runs first; the result is then rebuilt so that only the
        // codings change and the text is kept.
        val code = (objFrom.code ?: throw NetworkError.MappingException("code is null in MedicationForMedicationPlanDTO"))
            .let { codeableConceptConverter.to(it) }
            .let { model ->

                /**
                 * PZN and ABDA codings get their code padded with leading zeros to eight characters.
                 */
                CodeableConceptItem(
                    coding = model.coding.map { coding ->
                        when {
                            // For example, a code of "1234567" in either system becomes
                            // "01234567"; codes of eight or more characters stay unchanged, a null
                            // code stays null, and codings of other systems pass through
                            // untouched.
                            coding.system == "http://fhir.de/CodeSystem/ifa/pzn" ||
                                coding.system == "http://fhir.ega.de/NamingSystem/ega-abdafertigarzneimittelschluessel" ->
                                coding.copy(code = coding.code?.padStart(8, padChar = '0'))
                            else -> coding
                        }
                    },
                    text = model.text
                )
            }

        // A DTO without an id still yields a model, with the fallback "NONE" in both id slots
        // below.
        val id = objFrom.id ?: "NONE"

        // The trailing arguments are positional: the id twice, the converted meta, then a server
        // flag derived from the DTO's meta and revision as a pair.
        return MedicationForMedicationPlan(

            contained = (objFrom.contained ?: emptyList()).map { containedOrganizationConverter.to(it) },

            code = MedicationCode(code),

            form = objFrom.form?.let { codeableConceptConverter.to(it).let { MedicationForm(it.coding, it.text) } },

            /**
             * Example: Manufacturer contains the manufacturer of the medication.
             */
            manufacturerReference = objFrom.manufacturer?.let { referenceConverter.to(it) },

            /**
             * An ingredient describes what the medication consists of.
             */
            ingredient = (objFrom.ingredient ?: emptyList()).map { ingredientConverter.to(it) },

            isOverTheCounter = objFrom.isOverTheCounter?.decoded?.toBoolean(),

            extension = (objFrom.extension ?: emptyList()).map { extensionConverter.to(it) },

            status = objFrom.status?.decoded,

            revision = objFrom.revision,

            `package` = objFrom.`package`?.let { packageConverter.to(it) },

            id,

            // same value as the id
            id,

            objFrom.metaInformation?.let { metaConverter.to(it) },

            serverFlagConverter.to(objFrom.metaInformation to objFrom.revision)
        )
    }

    /**
     * The boolean becomes its text, "true" or "false", before Base64 wrapping, which is the form
     * the item direction decodes. Each contained organization keeps its model id, and empty model
     * lists become empty DTO lists.
     */
    override fun from(objOf: MedicationForMedicationPlan): MedicationForMedicationPlanDTO =

        MedicationForMedicationPlanDTO(

            contained = objOf.contained.map { containedOrganizationConverter.from(it).copy(id = it.id) },

            code = objOf.code?.let { codeableConceptConverter.from(it) },

            form = objOf.form?.let { codeableConceptConverter.from(it) },

            manufacturer = objOf.manufacturerReference?.let { referenceConverter.from(it) },

            ingredient = objOf.ingredient.map { ingredientConverter.from(it) },

            isOverTheCounter = objOf.isOverTheCounter?.toString()?.plainStringToBase64Value(),

            extension = objOf.extension.map { extensionConverter.from(it) },

            status = objOf.status?.plainStringToBase64Value(),

            id = null,

            revision = objOf.revision,

            metaInformation = objOf.meta?.let { metaConverter.from(it) },

            `package` = objOf.`package`?.let { packageConverter.from(it) }
        )
}
