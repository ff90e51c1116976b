package com.ibm.health.contract.dataexport

import com.ibm.health.contract.contractDeps
import com.ibm.health.ui.util.ZipFileStorage
import java.util.zip.ZipOutputStream

abstract class DataExportModuleImpl(private val exportUseCase: DataExport) : DataExportModule {

    override suspend fun provideExportData(stream: ZipOutputStream) {
        // Wraps the caller's stream per call; ExportDataUseCase closes it afterwards. The right of
        // access (the stored data's overview and its export) goes into the same zip.
        val storage = ZipFileStorage(stream)
        exportUseCase.export(storage)
        contractDeps.accessOfInformationModule.export(storage)
    }
}
