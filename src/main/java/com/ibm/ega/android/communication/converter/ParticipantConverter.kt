/*
 * Maps participants between ParticipantDTO and Participant, converting the individual and the
 * actor through PractitionerConverter in both directions and stripping metadata from those nested
 * practitioners.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.dto.ParticipantDTO
import com.ibm.ega.android.communication.models.items.Participant
import com.ibm.ega.android.communication.models.items.ParticipantStatus
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ParticipantConverter @Inject constructor(
    private val practitionerConverter: PractitionerConverter
) : ModelConverter<ParticipantDTO, Participant> {

    override fun to(objFrom: ParticipantDTO): Participant {
        return Participant(
            // nested practitioners carry no meta or server state of their own
            individual = objFrom.individual?.let {
                practitionerConverter.to(it)
                    .copy(meta = null, serverFlag = ServerFlag.Empty)
            },
            actor = objFrom.actor?.let {
                practitionerConverter.to(it)
                    .copy(meta = null, serverFlag = ServerFlag.Empty)
            },
            status = objFrom.status?.decoded?.let {
                ParticipantStatus.from(it)
            }
        )
    }

    /**
     * Mirrors to(): nested practitioner DTOs lose their metaInformation and id, so only their
     * content is sent, and status is written from its rawType as an encoded value.
     */
    override fun from(objOf: Participant): ParticipantDTO {
        return ParticipantDTO(
            individual = objOf.individual?.let {
                practitionerConverter.from(it)
                    .copy(metaInformation = null, id = null)
            },
            actor = objOf.actor?.let {
                practitionerConverter.from(it)
                    .copy(metaInformation = null, id = null)
            },
            status = objOf.status?.rawType?.plainStringToBase64Value()
        )
    }
}
