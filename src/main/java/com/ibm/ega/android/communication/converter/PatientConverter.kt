/*
 * Converts between the Patient domain item and its PatientDTO transport form in both directions,
 * and hands identifiers, names and extensions to the injected element converters. Birth date and
 * gender are sent as strings wrapped by plainStringToBase64Value and are read back through their
 * decoded property.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.common.model.Gender
import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.models.dto.PatientDTO
import com.ibm.ega.android.communication.models.items.Patient
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Patient mapper/converter for [PatientDTO]
 */
@Singleton
class PatientConverter @Inject constructor(
    private val humanNameConverter: HumanNameConverter,
    private val identifierConverter: IdentifierConverter,
    val extensionConverter: ExtensionConverter
) : ModelConverter<PatientDTO, Patient> {

    /**
     * Lists are mapped element by element, so their order is kept, and a null birthDate or gender
     * stays null. The date goes out as ISO text such as 1980-03-05. Gender text is lowercased with
     * Locale.ROOT, so a toString of FEMALE becomes female whatever the device locale is.
     */
    override fun from(objOf: Patient): PatientDTO {
        return PatientDTO(
            id = objOf.id,
            resourceType = objOf.resourceType,
            identifier = objOf.identifier.map { identifierConverter.from(it) },
            birthDate = objOf.birthDate?.format(DateTimeFormatter.ISO_LOCAL_DATE)?.plainStringToBase64Value(),
            gender = objOf.gender?.toString()?.toLowerCase(Locale.ROOT)?.plainStringToBase64Value(),
            name = objOf.name.map { humanNameConverter.from(it) },
            extension = objOf.extension.map { extensionConverter.from(it) }
        )
    }

    /**
     * Missing lists become empty lists. Birth date text is parsed as an ISO local date, and
     * LocalDate.parse throws on malformed text. Gender text is uppercased with Locale.ROOT before
     * Gender.fromValue, so female is looked up as FEMALE.
     */
    override fun to(objFrom: PatientDTO): Patient {
        // resourceType is the only required field; when it is null, no Patient is built and the
        // conversion fails with a MappingException.
        val resourceType =
            objFrom.resourceType ?: throw NetworkError.MappingException("resourceType is null in PatientConverter")

        return Patient(
            id = objFrom.id,
            resourceType = resourceType,
            identifier = objFrom.identifier?.map { identifierConverter.to(it) } ?: listOf(),
            birthDate = objFrom.birthDate?.decoded?.let { LocalDate.parse(it, DateTimeFormatter.ISO_LOCAL_DATE) },
            gender = objFrom.gender?.decoded?.let { Gender.fromValue(it.toUpperCase(Locale.ROOT)) },
            name = objFrom.name?.map { humanNameConverter.to(it) } ?: listOf(),
            extension = objFrom.extension?.map { extensionConverter.to(it) } ?: listOf()
        )
    }
}
