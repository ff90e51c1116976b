/*
 * Writes all export data into one zip file on the IO dispatcher and turns any failure into
 * DataExportShareException.
 */
package com.ibm.health.contract.dataexport

import com.elvitro.reactivestate.dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.zip.ZipOutputStream

class ExportDataUseCase(
    internal val dataExportModule: DataExportModule
) {
    suspend fun execute(file: File) = withContext(dispatchers.io) {
        try {
            // Closes the zip stream before the file stream, which finishes the archive. Errors
            // raised while closing are caught below too.
            file.outputStream().use { fileStream ->
                ZipOutputStream(fileStream).use { zipStream ->
                    dataExportModule.provideExportData(zipStream)
                }
            }
        } catch (e: Throwable) {
            throw DataExportShareException(e)
        }
    }
}
