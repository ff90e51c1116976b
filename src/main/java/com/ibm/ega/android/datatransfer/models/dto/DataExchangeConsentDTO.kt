package com.ibm.ega.android.datatransfer.models.dto

import com.ibm.ega.android.communication.models.dto.ConsentLogEntryDTO
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTOPlain
import com.ibm.health.common.annotations.KeepFields

/**
 * Data transfer object for data exchange consents.
 */
data class DataExchangeConsentDTO(
    val type: String?,
    val consentType: CodeableConceptDTOPlain?,
    val consentStatus: String?,
    val consentLogEntries: List<ConsentLogEntryDTO>?,
    val dataPool: String?
) : KeepFields
