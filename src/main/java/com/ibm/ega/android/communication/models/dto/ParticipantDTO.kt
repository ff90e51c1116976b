package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

/**
 * Participant class for fhir model communication plugin.
 */
data class ParticipantDTO(
    @Encrypted val individual: PractitionerDTO?,
    @Encrypted val actor: PractitionerDTO?,
    @Encrypted val status: Base64Value?
) : KeepFields
