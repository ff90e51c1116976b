/*
 * Maps a medication administration between its DTO and item form, delegating each part to the
 * shared converters. In `to`, subject, the first contained patient, status and medication
 * reference are required, and a missing one throws NetworkError.MappingException; every other
 * field is optional. Status and effective time are encoded values on the DTO side: `to` reads them
 * with .decoded, and `from` writes them with plainStringToBase64Value.
 */
package com.ibm.ega.android.medication.converter

import com.ibm.ega.android.communication.converter.DosageConverter
import com.ibm.ega.android.communication.converter.ExtensionConverter
import com.ibm.ega.android.communication.converter.MetaConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.converter.PatientConverter
import com.ibm.ega.android.communication.converter.ReferenceConverter
import com.ibm.ega.android.communication.converter.ServerFlagConverter
import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.android.medication.models.medication.dto.DosageExtensionDTO
import com.ibm.ega.android.medication.models.medication.dto.MedicationAdministrationDTO
import com.ibm.ega.android.medication.models.medication.item.MedicationAdministration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MedicationAdministrationConverter @Inject constructor(
    private val dosageConverter: DosageConverter,
    private val extensionConverter: ExtensionConverter,
    private val metaConverter: MetaConverter,
    private val patientConverter: PatientConverter,
    private val referenceConverter: ReferenceConverter,
    private val serverFlagConverter: ServerFlagConverter
) : ModelConverter<MedicationAdministrationDTO, MedicationAdministration> {

    override fun to(objFrom: MedicationAdministrationDTO): MedicationAdministration =
        MedicationAdministration(
            subject = objFrom.subject?.let { referenceConverter.to(it) }
                ?: throw NetworkError.MappingException("subject is null in MedicationAdministrationDTO"),
            contained = objFrom.contained?.takeIf { it.isNotEmpty() }?.let { patientConverter.to(it.first()) }
                ?: throw NetworkError.MappingException("contained is null or empty in MedicationAdministrationDTO"),
            status = objFrom.status?.decoded
                ?: throw NetworkError.MappingException("status is null in MedicationAdministrationDTO"),
            medicationReference = objFrom.medicationReference?.let { referenceConverter.to(it) }
                ?: throw NetworkError.MappingException("medicationReference is null in MedicationAdministrationDTO"),
            effectiveDateTime = objFrom.effectiveDateTime?.decoded?.let {
                ZonedDateTime.parse(it, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            },
            dosage = objFrom.dosage?.let { dosageConverter.to(it) },
            localIdentifier = objFrom.id ?: "NONE",
            identifier = objFrom.id ?: "NONE",
            revision = objFrom.revision,
            serverFlag = serverFlagConverter.to(objFrom.metaInformation to objFrom.revision),
            meta = objFrom.metaInformation?.let { metaConverter.to(it) },
            dosageExtension = objFrom._dosage?.extension.orEmpty().map(extensionConverter::to)
        )

    override fun from(objOf: MedicationAdministration): MedicationAdministrationDTO =
        MedicationAdministrationDTO(
            subject = referenceConverter.from(objOf.subject),
            contained = listOf(patientConverter.from(objOf.contained)),
            status = plainStringToBase64Value(objOf.status),
            medicationReference = referenceConverter.from(objOf.medicationReference),
            effectiveDateTime = objOf.effectiveDateTime?.toDtoValue()?.let { plainStringToBase64Value(it) },
            dosage = objOf.dosage?.let { dosageConverter.from(it) },
            id = null,
            revision = objOf.revision,
            metaInformation = objOf.meta?.let { metaConverter.from(it) },
            _dosage = DosageExtensionDTO(extension = objOf.dosageExtension.map { extensionConverter.from(it) })
        )
}
