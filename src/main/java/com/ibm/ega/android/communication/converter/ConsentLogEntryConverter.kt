/*
 * Converts consent log entries between the transport DTO and the item model in both directions,
 * one field at a time, and a null field on either side stays null. The status and timestamp change
 * type in each direction, while the version is copied unchanged.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.models.dto.ConsentLogEntryDTO
import com.ibm.ega.android.communication.models.items.ConsentLogEntry
import com.ibm.ega.android.communication.models.items.ConsentStatus
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConsentLogEntryConverter @Inject constructor() :
    ModelConverter<ConsentLogEntryDTO, ConsentLogEntry> {
    override fun to(objFrom: ConsentLogEntryDTO): ConsentLogEntry {
        return ConsentLogEntry(
            objFrom.consentStatus?.let { ConsentStatus.fromValue(it) },
            objFrom.timestamp?.toZonedDateTime(),
            objFrom.version
        )
    }

    /**
     * Writes the status as the enum constant's name.
     */
    override fun from(objOf: ConsentLogEntry): ConsentLogEntryDTO {
        return ConsentLogEntryDTO(
            consentStatus = objOf.consentStatus?.name,
            timestamp = objOf.timestamp?.toDtoValue(),
            version = objOf.version
        )
    }
}
