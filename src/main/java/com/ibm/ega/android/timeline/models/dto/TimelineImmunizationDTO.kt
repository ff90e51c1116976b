package com.ibm.ega.android.timeline.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.encryption.annotations.Encrypted

/**
 * DTO for Immunization
 */
data class TimelineImmunizationDTO(
        val id: String,
        override val metaInformation: MetaDTO?,
        @Encrypted val vaccineCode: TimelineVaccineCodeDTO?,
        @Encrypted val date: Base64Value?,
        @Encrypted val reason: Base64Value?,
        val revision: String?,
        @Encrypted val note: Base64Value?,
        @Encrypted val lotNumber: Base64Value?,
        @Encrypted val practitionerActor: Base64Value?
) : TimelineDTO
