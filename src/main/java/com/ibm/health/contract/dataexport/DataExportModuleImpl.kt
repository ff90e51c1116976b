package com.ibm.health.contract.dataexport

import com.ibm.health.ui.util.ZipFileStorage
import java.util.zip.ZipOutputStream

abstract class DataExportModuleImpl(private val exportUseCase: DataExport) : DataExportModule {

    override suspend fun provideExportData(stream: ZipOutputStream) {
        // Wraps the caller's stream per call; ExportDataUseCase closes it afterwards.
        exportUseCase.export(ZipFileStorage(stream))
    }
}
