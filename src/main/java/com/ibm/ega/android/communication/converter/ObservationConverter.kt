/*
 * Maps observations between the encoded wire form ObservationDTO and the Observation domain model.
 * Each scalar is read through its decoded value and written back with plainStringToBase64Value.
 * Coded values, quantities, references, components and extensions go through the injected
 * converters, so their own rules apply there. Reading is strict about status and subject, while
 * writing passes nulls through unchanged.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.models.items.Observation
import com.ibm.ega.android.communication.models.items.ObservationCategory
import com.ibm.ega.android.communication.models.items.ObservationCode
import com.ibm.ega.android.communication.models.items.ObservationValueCodeableConcept
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.android.communication.models.dto.ObservationDTO
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ObservationConverter @Inject constructor(
    private val codeableConceptConverter: CodeableConceptConverter,
    private val quantityConverter: QuantityConverter,
    private val referenceConverter: ReferenceConverter
    , private val componentConverter: ComponentConverter
    , private val extensionConverter: ExtensionConverter
) : ModelConverter<ObservationDTO, Observation> {

    /**
     * Status and subject must be present; if either is missing, NetworkError.MappingException is
     * thrown before any Observation is built. Missing category, component and extension lists
     * become empty lists, and the coded fields are wrapped in their Observation-specific types.
     * valueBoolean is true only for text equal to "true" ignoring case; any other text gives
     * false.
     */
    override fun to(objFrom: ObservationDTO): Observation {
        return Observation(
            status = objFrom.status?.decoded
                ?: throw NetworkError.MappingException("status is null in ObservationDTO"),
            subject = objFrom.subject?.let { referenceConverter.to(it) }
                ?: throw NetworkError.MappingException("subject is null in ObservationDTO"),
            effectiveDateTime = objFrom.effectiveDateTime?.decoded?.let {
                // An offset is required: a timestamp ending in an offset such as +01:00 parses,
                // but one without an offset makes parse throw DateTimeParseException, which
                // escapes to() uncaught.
                ZonedDateTime.parse(
                    it,
                    DateTimeFormatter.ISO_OFFSET_DATE_TIME
                )
            },
            id = objFrom.id,
            code = objFrom.code?.let { ObservationCode(codeableConceptConverter.to(it)) },
            category = objFrom.category?.map { ObservationCategory(codeableConceptConverter.to(it)) }.orEmpty(),
            valueCodeableConcept = objFrom.valueCodeableConcept?.let { ObservationValueCodeableConcept(codeableConceptConverter.to(it)) },
            valueString = objFrom.valueString?.decoded,
            valueBoolean = objFrom.valueBoolean?.decoded?.toBoolean(),
            valueQuantity = objFrom.valueQuantity?.let { quantityConverter.to(it) },
            component = objFrom.component?.map { componentConverter.to(it) }.orEmpty(),
            extension = objFrom.extension?.map { extensionConverter.to(it) }.orEmpty()
        )
    }

    /**
     * Each present scalar is written as an encoded value, and the Boolean is written as the text
     * "true" or "false" so that to() reads it back unchanged. Absent scalars stay null, while list
     * fields are always emitted, possibly empty. Subject is not checked here, even though to()
     * requires it.
     */
    override fun from(objOf: Observation): ObservationDTO {
        return ObservationDTO(
            resourceType = objOf.resourceType,
            id = objOf.id,
            status = objOf.status?.plainStringToBase64Value(),
            effectiveDateTime = objOf.effectiveDateTime?.toDtoValue()?.plainStringToBase64Value(),
            code = objOf.code?.let { codeableConceptConverter.from(it) },
            category = objOf.category.map { codeableConceptConverter.from(it) },
            subject = objOf.subject?.let { referenceConverter.from(it) },
            valueCodeableConcept = objOf.valueCodeableConcept?.let { codeableConceptConverter.from(it) },
            valueString = objOf.valueString?.plainStringToBase64Value(),
            valueBoolean = objOf.valueBoolean?.toString()?.plainStringToBase64Value(),
            valueQuantity = objOf.valueQuantity?.let { quantityConverter.from(it) },
            component = objOf.component.map { componentConverter.from(it) },
            extension = objOf.extension.map { extensionConverter.from(it) }
        )
    }
}
