/*
 * Translates appointments between the domain model and the transfer object in both directions.
 * from turns status, start and comment into base64 values and hands specialties, type,
 * participants, indications and meta to the injected converters. to decodes those values back,
 * substitutes defaults for anything missing, and marks the result as synced using the DTO's meta
 * timestamps and revision.
 */
package com.ibm.ega.appointment.converter

import com.ibm.ega.android.communication.converter.CodeableConceptConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.converter.ParticipantConverter
import com.ibm.ega.android.communication.converter.ReferenceConverter
import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.appointment.models.dto.AppointmentDTO
import com.ibm.ega.appointment.models.item.Appointment
import com.ibm.ega.appointment.models.item.AppointmentStatus
import com.ibm.ega.appointment.models.item.AppointmentType
import com.ibm.ega.appointment.models.item.Specialty
import javax.inject.Inject

class AppointmentConverter @Inject constructor(
    private val codeableConceptConverter: CodeableConceptConverter,
    private val participantConverter: ParticipantConverter,
    private val metaConverter: ModelConverter<MetaDTO, Meta>,
    private val referenceConverter: ReferenceConverter
) : ModelConverter<AppointmentDTO, Appointment> {

    /**
     * Optional start and comment stay null instead of being encoded, and meta is converted only
     * when present. Lists are mapped element by element, so an empty list gives an empty list.
     */
    override fun from(objOf: Appointment): AppointmentDTO {
        return AppointmentDTO(
            status = objOf.status.toDtoValue().plainStringToBase64Value(),
            specialty = objOf.specialty.map { specialty ->
                codeableConceptConverter.from(specialty)
            },
            appointmentType = codeableConceptConverter.from(objOf.appointmentType),
            start = objOf.start?.toDtoValue()?.plainStringToBase64Value(),
            comment = objOf.comment?.plainStringToBase64Value(),
            participant = objOf.participant.map { participant ->
                participantConverter.from(participant)
            },
            indication = objOf.indication.map { indication -> referenceConverter.from(indication) },
            metaInformation = objOf.meta?.let { metaConverter.from(it) }
        )
    }

    /**
     * Missing data never yields null collections: absent specialty, participant or indication
     * lists become empty lists. For a DTO with null id and null revision, identifier and
     * localIdentifier are both "NONE" and the server flag revision is "0". A decoded status that
     * AppointmentStatus.from does not recognise becomes Undefined.
     */
    override fun to(objFrom: AppointmentDTO): Appointment {
        return Appointment(
            identifier = objFrom.id ?: "NONE",
            localIdentifier = objFrom.id ?: "NONE",
            status = AppointmentStatus.from(objFrom.status.decoded) ?: AppointmentStatus.Undefined,
            specialty = objFrom.specialty?.map { specialty ->
                codeableConceptConverter.to(specialty).let {
                    // The generic coded concept is repackaged as a Specialty that keeps only its
                    // coding and text.
                    Specialty(it.coding, it.text)
                }
            } ?: emptyList(),
            appointmentType = objFrom.appointmentType?.let {
                // An absent appointment type maps to AppointmentType.empty, so the model always
                // has a type.
                codeableConceptConverter.to(it).let {
                    AppointmentType(it.coding, it.text)
                }
            } ?: AppointmentType.empty,
            start = objFrom.start?.decoded?.toZonedDateTime(),
            comment = objFrom.comment?.decoded,
            participant = objFrom.participant?.map { participantConverter.to(it) } ?: emptyList(),
            indication = objFrom.indication?.map { referenceConverter.to(it) } ?: emptyList(),
            serverFlag = ServerFlag.Synced(
                created = objFrom.metaInformation?.created?.toZonedDateTime(),
                updated = objFrom.metaInformation?.lastUpdate?.toZonedDateTime(),
                revision = objFrom.revision ?: "0"
            ),
            meta = objFrom.metaInformation?.let { metaConverter.to(it) }
        )
    }
}
