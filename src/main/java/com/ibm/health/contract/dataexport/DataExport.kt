package com.ibm.health.contract.dataexport

import com.ibm.health.ui.util.Storage

/** Exports the app's data into the given [Storage]. */
interface DataExport {
    /**
     * Callers such as provideExportData pass a ZipFileStorage wrapping the zip stream.
     */
    suspend fun export(storage: Storage)
}
