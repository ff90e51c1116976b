/*
 * Holds one data export as mapped to and from JSON: its pool, state, export and new-object date
 * intervals, document count and timestamps, all nullable, so any field may be absent.
 */
package com.ibm.ega.android.datatransfer.models.dto

import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.ega.android.communication.models.items.ExportState
import com.ibm.health.common.annotations.KeepFields

data class DataExportDTO(
    val id: String?,
    val revision: String?,
    val dataPool: DataPool?,
    val exportState: ExportState?,
    val exportInterval: ExportIntervalDTO?,
    val documents: Int?,
    val created: String?,
    val lastUpdate: String?,
    val dateIntervalOfNewObjects: DateIntervalDTO?
) : KeepFields
