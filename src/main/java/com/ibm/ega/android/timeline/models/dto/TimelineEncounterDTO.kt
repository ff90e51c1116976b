/*
 * Carries one general encounter for the timeline, with an @Encrypted specialist title, service
 * date and practitioner name held as Base64Value.
 */
package com.ibm.ega.android.timeline.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.encryption.annotations.Encrypted

/**
 * Only metaInformation comes from TimelineDTO; id and revision are plain nullable properties here.
 */
data class TimelineEncounterDTO(
        val id: String?,
        val revision: String?,
        override val metaInformation: MetaDTO?,
        @Encrypted val specialistTitle: Base64Value?,
        @Encrypted val serviceProvisionDate: Base64Value?,
        @Encrypted val practitionerName: Base64Value?
) : TimelineDTO
