/*
 * Lets Gson read and write the abstract FhirResourceDTO by dispatching on the resource type to a
 * concrete DTO class. Reading takes the resourceType field of the JSON object, maps it to a
 * FhirResourceType and asks the context to deserialize the same object as the matching subclass.
 * Writing checks the runtime class of the value and serializes it as that class. A missing
 * resourceType fails with a NetworkError.MappingException in both directions.
 */
package com.ibm.ega.android.communication.models.mapper

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.models.FhirResourceType
import com.ibm.ega.android.communication.models.dto.AllergyIntoleranceDTO
import com.ibm.ega.android.communication.models.dto.ConditionDTO
import com.ibm.ega.android.communication.models.dto.ContainedOrganizationDTO
import com.ibm.ega.android.communication.models.dto.ContainedPractitionerDTO
import com.ibm.ega.android.communication.models.dto.FhirResourceDTO
import com.ibm.ega.android.communication.models.dto.ListDTO
import com.ibm.ega.android.communication.models.dto.MedicationStatementDTO
import com.ibm.ega.android.communication.models.dto.ObservationDTO
import com.ibm.ega.android.communication.models.dto.PatientDTO
import java.lang.reflect.Type

object FhirResourceDTOAdapter : JsonDeserializer<FhirResourceDTO>, JsonSerializer<FhirResourceDTO> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): FhirResourceDTO {
        // Gson's asJsonObject throws if the element is not a JSON object, so arrays and primitives
        // never reach the dispatch.
        val jsonObject = json.asJsonObject
        // The when has no else branch, so every FhirResourceType case needs a branch here.
        // ORGANIZATION and PRACTITIONER map to the contained DTO variants.
        return when (FhirResourceType.fromString(
            jsonObject["resourceType"]?.asString ?: throw NetworkError.MappingException(
                "Object of type FhirResourceDTO did not contain a resourceType"
            )
        )) {
            FhirResourceType.MEDICATION_STATEMENT -> context.deserializeGeneric<MedicationStatementDTO>(jsonObject)
            FhirResourceType.ALLERGY_INTOLERANCE -> context.deserializeGeneric<AllergyIntoleranceDTO>(
                jsonObject
            )
            FhirResourceType.CONDITION -> context.deserializeGeneric<ConditionDTO>(jsonObject)
            FhirResourceType.LIST -> context.deserializeGeneric<ListDTO>(jsonObject)
            FhirResourceType.OBSERVATION -> context.deserializeGeneric<ObservationDTO>(jsonObject)
            FhirResourceType.ORGANIZATION -> context.deserializeGeneric<ContainedOrganizationDTO>(
                jsonObject
            )
            FhirResourceType.PATIENT -> context.deserializeGeneric<PatientDTO>(jsonObject)
            FhirResourceType.PRACTITIONER -> context.deserializeGeneric<ContainedPractitionerDTO>(
                jsonObject
            )
        }
    }

    /**
     * The reified T lets the TypeToken carry the concrete subclass, so the context is asked for
     * that class instead of typeOfT, which would name FhirResourceDTO again.
     */
    private inline fun <reified T> JsonDeserializationContext.deserializeGeneric(json: JsonElement): T {
        return deserialize(json, object : TypeToken<T>() {}.type)
    }

    override fun serialize(
        src: FhirResourceDTO,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // A null resourceType fails before any class check. A resourceType that is set on a
        // subclass not listed below fails with that type named in the message.
        return src.resourceType?.let {
            // Each branch passes the concrete class to the context, mirroring the subclass types
            // used in deserialize.
            when (src) {
                is MedicationStatementDTO -> context.serialize(
                    src,
                    MedicationStatementDTO::class.java
                )
                is AllergyIntoleranceDTO -> context.serialize(src, AllergyIntoleranceDTO::class.java)
                is ConditionDTO -> context.serialize(src, ConditionDTO::class.java)
                is ContainedPractitionerDTO -> context.serialize(
                    src,
                    ContainedPractitionerDTO::class.java
                )
                is ContainedOrganizationDTO -> context.serialize(
                    src,
                    ContainedOrganizationDTO::class.java
                )
                is ListDTO -> context.serialize(src, ListDTO::class.java)
                is ObservationDTO -> context.serialize(src, ObservationDTO::class.java)
                is PatientDTO -> context.serialize(src, PatientDTO::class.java)
                else -> throw NetworkError.MappingException("No FhirResourceDTO mapping defined for ${src.resourceType}.")
            }
        }
            ?: throw NetworkError.MappingException("Object of type FhirResourceDTO did not contain a resourceType")
    }
}
