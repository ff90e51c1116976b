/*
 * Describes the transfer form of an appointment. Most of its fields carry the @Encrypted
 * annotation, while id, revision and metaInformation do not. It supplies identifier, revision and
 * meta information through the shared provider interfaces.
 */
package com.ibm.ega.appointment.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.IdentifierDTOProvider
import com.ibm.ega.android.communication.models.dto.MetaInformationDTOProvider
import com.ibm.ega.android.communication.models.dto.ParticipantDTO
import com.ibm.ega.android.communication.models.dto.ReferenceDTO
import com.ibm.ega.android.communication.models.dto.RevisionDTOProvider
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.encryption.annotations.Encrypted

/**
 * Only status is required: every other field is nullable, and id and revision default to null, so
 * a new appointment can be built without them.
 */
data class AppointmentDTO(

    override val id: String? = null,

    override val revision: String? = null,

    @Encrypted
    val status: Base64Value,

    @Encrypted
    val specialty: List<CodeableConceptDTO>?,

    @Encrypted
    val appointmentType: CodeableConceptDTO?,

    @Encrypted
    val start: Base64Value?,

    @Encrypted
    val comment: Base64Value?,

    @Encrypted
    val participant: List<ParticipantDTO>?,

    @Encrypted
    val indication: List<ReferenceDTO>?,
    override val metaInformation: MetaDTO?
) : MetaInformationDTOProvider, IdentifierDTOProvider, RevisionDTOProvider
