/*
 * Maps allergy-intolerance records between the transfer DTO and the domain item in both
 * directions. Nested codes, the patient reference, reactions and extensions are handed to the four
 * injected converters. Incoming string fields are read through their decoded value, and outgoing
 * ones are wrapped with plainStringToBase64Value. Inbound mapping rejects a DTO that lacks
 * patient, verificationStatus or type by throwing a MappingException before anything is built.
 * Other absent parts become null or empty lists.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.models.items.AllergyIntolerance
import com.ibm.ega.android.communication.models.items.AllergyIntoleranceCode
import com.ibm.ega.android.communication.models.dto.AllergyIntoleranceDTO
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AllergyIntoleranceConverter @Inject constructor(
    private val codeableConceptConverter: CodeableConceptConverter,
    private val referenceConverter: ReferenceConverter,
    private val extensionConverter: ExtensionConverter,
    private val reactionConverter: ReactionConverter
) : ModelConverter<AllergyIntoleranceDTO, AllergyIntolerance> {
    override fun to(objFrom: AllergyIntoleranceDTO): AllergyIntolerance {
        // The checks run in this order, so when several fields are missing, the message names the
        // first one. Passing them also lets Kotlin smart-cast patient, verificationStatus and type
        // to non-null in the constructor call below.
        if (objFrom.patient == null)
            throw NetworkError.MappingException("patient is null in AllergyIntoleranceDTO")

        if (objFrom.verificationStatus == null)
            throw NetworkError.MappingException("verificationStatus is null in AllergyIntoleranceDTO")

        if (objFrom.type == null)
            throw NetworkError.MappingException("type is null in AllergyIntoleranceDTO")


        // A missing id becomes the literal "NONE" rather than null. The concept is wrapped in
        // AllergyIntoleranceCode, and an absent clinicalStatus stays null.
        return AllergyIntolerance(
            id = objFrom.id ?: "NONE",
            code = objFrom.code?.let { AllergyIntoleranceCode(codeableConceptConverter.to(it)) },
            patient = referenceConverter.to(objFrom.patient),
            clinicalStatus = objFrom.clinicalStatus?.decoded,
            verificationStatus = objFrom.verificationStatus.decoded,
            type = objFrom.type.decoded,
            reaction = objFrom.reaction?.map { reactionConverter.to(it) } ?: emptyList(),
            extension = objFrom.extension?.map { e -> extensionConverter.to(e) } ?: emptyList()
        )


    }

    /**
     * No required-field checks run in this direction. Patient, code and statuses are converted
     * only when present, but type is always wrapped. The reaction and extension lists are always
     * mapped, so an empty list stays an empty list rather than becoming null.
     */
    override fun from(objOf: AllergyIntolerance): AllergyIntoleranceDTO {
        return AllergyIntoleranceDTO(
            resourceType = objOf.resourceType,
            id = objOf.id,
            code = objOf.code?.let { codeableConceptConverter.from(it) },
            patient = objOf.patient?.let { referenceConverter.from(it) },
            clinicalStatus = objOf.clinicalStatus?.plainStringToBase64Value(),
            verificationStatus = objOf.verificationStatus?.plainStringToBase64Value(),
            type = objOf.type.plainStringToBase64Value(),
            reaction = objOf.reaction.map { reactionConverter.from(it) },
            extension = objOf.extension.map { e -> extensionConverter.from(e) }

        )
    }
}
