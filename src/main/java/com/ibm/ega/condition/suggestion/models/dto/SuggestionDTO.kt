/*
 * Wire form of a suggestion, which exposes id, revision and meta information through the provider
 * interfaces it implements.
 */
package com.ibm.ega.condition.suggestion.models.dto

import com.ibm.ega.android.communication.models.dto.IdentifierDTOProvider
import com.ibm.ega.android.communication.models.dto.MetaInformationDTOProvider
import com.ibm.ega.android.communication.models.dto.RevisionDTOProvider
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.encryption.annotations.Encrypted

data class SuggestionDTO(
    override val id: String?,
    override val revision: String?,
    @Encrypted
    val processedStartDates: List<SuggestionStartDateDTO>,
    override val metaInformation: MetaDTO?
) : MetaInformationDTOProvider, IdentifierDTOProvider, RevisionDTOProvider
