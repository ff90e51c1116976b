/*
 * Carries one dental encounter for the timeline as a transfer object: the identifier, revision and
 * metadata stay plain, while the four treatment fields are held as @Encrypted Base64Value.
 */
package com.ibm.ega.android.timeline.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.IdentifierDTOProvider
import com.ibm.ega.android.communication.models.dto.RevisionDTOProvider
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.encryption.annotations.Encrypted

/**
 * Overrides id and revision from IdentifierDTOProvider and RevisionDTOProvider as well as
 * TimelineDTO, so code typed against those interfaces can read them; every field may be null.
 */
data class TimelineDentalEncounterDTO(
        override val id: String?,
        override val revision: String?,
        override val metaInformation: MetaDTO?,
        @Encrypted val typeOfTreatmentText: Base64Value?,
        @Encrypted val typeOfTreatmentCode: Base64Value?,
        @Encrypted val serviceProvisionDate: Base64Value?,
        @Encrypted val practitionerName: Base64Value?
) : TimelineDTO, RevisionDTOProvider, IdentifierDTOProvider
