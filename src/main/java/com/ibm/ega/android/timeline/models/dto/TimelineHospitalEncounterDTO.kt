package com.ibm.ega.android.timeline.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.IdentifierDTOProvider
import com.ibm.ega.android.communication.models.dto.RevisionDTOProvider
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.encryption.annotations.Encrypted

/**
 * DTO for Hospital Encounter
 */
data class TimelineHospitalEncounterDTO(
        override val revision: String?,
        override val id: String?,
        override val metaInformation: MetaDTO?,
        @Encrypted val dischargeDepartmentName: Base64Value?,
        @Encrypted val admissionDate: Base64Value?,
        @Encrypted val dischargeDate: Base64Value?,
        @Encrypted val hospitalName: Base64Value?
) : TimelineDTO, RevisionDTOProvider, IdentifierDTOProvider
