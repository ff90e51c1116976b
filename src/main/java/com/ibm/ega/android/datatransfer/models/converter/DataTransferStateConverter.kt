/*
 * Turns a data export DTO, paired with a count of not-imported documents, into a domain
 * DataTransferItem. Absent fields get default values, and a missing data pool is rejected.
 * Conversion runs one way only: to builds the item and hands the choice of export interval to
 * toExportInterval, while from is not supported.
 */
package com.ibm.ega.android.datatransfer.models.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.ega.android.communication.models.items.ExportState
import com.ibm.ega.android.communication.models.mapper.toLocalDate
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime
import com.ibm.ega.android.datatransfer.models.DataTransferState
import com.ibm.ega.android.datatransfer.models.ExportInterval
import com.ibm.ega.android.datatransfer.models.dto.DataExportDTO
import com.ibm.ega.android.datatransfer.models.dto.DateIntervalDTO
import com.ibm.ega.android.datatransfer.models.dto.ExportIntervalDTO

import javax.inject.Singleton

/**
 * Holds no fields, so a single injected instance can be shared freely.
 */
@Singleton
class DataTransferStateConverter : ModelConverter<Pair<DataExportDTO, Int>, DataTransferState> {

    /**
     * Throws NetworkError.MappingException when dataPool is null. A missing id becomes "NONE",
     * revision becomes "" and documents becomes 0.
     */
    override fun to(objFrom: Pair<DataExportDTO, Int>): DataTransferState {
        // The Int is passed through unchanged as totalCount.
        val (dataExportDTO, notImportedDocumentsCount) = objFrom

        // created and lastUpdate are converted only when present and otherwise stay null, unlike
        // the other optional fields, which receive defaults.
        return DataTransferState.DataTransferItem(
            id = dataExportDTO.id ?: "NONE",
            revision = dataExportDTO.revision ?: "",
            dataPool = dataExportDTO.dataPool ?: throw NetworkError.MappingException("No data pool available"),
            exportInterval = toExportInterval(
                dataExportDTO.dateIntervalOfNewObjects,
                dataExportDTO.exportInterval
            ),
            exportState = dataExportDTO.exportState ?: ExportState.Unknown("Unknown"),
            documents = dataExportDTO.documents ?: 0,
            totalCount = notImportedDocumentsCount,
            created = dataExportDTO.created?.toZonedDateTime(),
            lastUpdate = dataExportDTO.lastUpdate?.toZonedDateTime()
        )
    }

    /**
     * Picks exactly one interval source. dateIntervalOfNewObjects wins whenever it is non-null,
     * even if both its dates are null, so exportInterval is read only when the first is absent.
     * The result is null when both are absent. For example, a new-objects interval with null dates
     * plus a complete exportInterval yields ExportInterval(null, null).
     */
    private fun toExportInterval(
        dateIntervalOfNewObjects: DateIntervalDTO?,
        exportInterval: ExportIntervalDTO?
    ): ExportInterval? {
        return when {
            dateIntervalOfNewObjects != null -> {
                ExportInterval(
                    startDate = dateIntervalOfNewObjects.startDate?.toLocalDate(),
                    endDate = dateIntervalOfNewObjects.endDate?.toLocalDate()
                )
            }
            exportInterval != null -> {
                ExportInterval(
                    startDate = exportInterval.startDate?.toLocalDate(),
                    endDate = exportInterval.endDate?.toLocalDate()
                )
            }
            else -> null
        }
    }

    /**
     * Only the DTO-to-domain direction exists, so callers must use to and never this reverse
     * mapping.
     */
    override fun from(objOf: DataTransferState): Pair<DataExportDTO, Int> {
        throw UnsupportedOperationException()
    }
}
