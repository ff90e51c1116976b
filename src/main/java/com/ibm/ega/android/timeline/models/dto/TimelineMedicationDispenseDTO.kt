package com.ibm.ega.android.timeline.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.encryption.annotations.Encrypted

/**
 * DTO for Medication Dispense
 */
data class TimelineMedicationDispenseDTO(
        val id: String,
        override val metaInformation: MetaDTO?,
        val revision: String?,
        @Encrypted val name: Base64Value?,
        @Encrypted val form: Base64Value?,
        @Encrypted val manufacturer: Base64Value?,
        @Encrypted val quantity: Base64Value?,
        @Encrypted val authoredOn: Base64Value?,
        @Encrypted val whenHandedOver: Base64Value?,
        @Encrypted val authorizingPrescriptionRequesterAgentName: Base64Value?
) : TimelineDTO
