/*
 * Maps care-provider log entries between their transfer form and their model form without
 * rejecting any input. Reading fills each missing field with a default, and writing copies every
 * field back unchanged. A round trip therefore turns absent values into defaults.
 */
package com.ibm.ega.android.datatransfer.models.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.datatransfer.models.CareProviderLogEntry
import com.ibm.ega.android.datatransfer.models.dto.CareProviderLogEntryDTO
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Converts {@link CareProviderLogEntryDTO} to {@link CareProviderLogEntry} and from to this object to {@link CareProviderLogEntryDTO}
 */
@Singleton
class CareProviderLogConverter @Inject constructor(): ModelConverter<CareProviderLogEntryDTO, CareProviderLogEntry> {

    /**
     * Each missing value becomes an empty string, false or 0. So a null id and an empty-string id
     * give the same model, and numberOfRetrievedDocuments reads as 0 when absent.
     */
    override fun to(objFrom: CareProviderLogEntryDTO): CareProviderLogEntry {
        return CareProviderLogEntry(
            id = objFrom.id ?: "",
            revision = objFrom.revision ?: "",
            deleted = objFrom.deleted ?: false,
            type = objFrom.type ?: "",
            userId = objFrom.userId ?: "",
            providerId = objFrom.providerId ?: "",
            hospitalChain = objFrom.hospitalChain ?: "",
            created = objFrom.created ?: "",
            numberOfRetrievedDocuments = objFrom.numberOfRetrievedDocuments ?: 0
        )
    }

    /**
     * Writes every model value back, so defaults added on reading are sent as real values, for
     * example an empty id instead of none.
     */
    override fun from(objOf: CareProviderLogEntry): CareProviderLogEntryDTO {
        return CareProviderLogEntryDTO(
            id = objOf.id,
            revision = objOf.revision,
            deleted = objOf.deleted,
            type = objOf.type,
            userId = objOf.userId,
            providerId = objOf.providerId,
            hospitalChain = objOf.hospitalChain,
            created = objOf.created,
            numberOfRetrievedDocuments = objOf.numberOfRetrievedDocuments
        )
    }
}
