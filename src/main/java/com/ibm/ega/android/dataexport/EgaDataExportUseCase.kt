package com.ibm.ega.android.dataexport

import com.ibm.ega.android.dataexport.item.ExportConfiguration
import com.ibm.ega.android.dataexport.item.ExportResult
import io.reactivex.Single
import java.io.File

/**
 * A use case which transforms the output of an [Exportable] data provider to one of the following document
 * types: [DataExportFileType]
 */
interface EgaDataExportUseCase {

    /**
     * Write [exportData] to a new export data document based on the given [file].
     * Make sure to set the correct [DataExportFileType] in each [exportData] item. The resulting
     * [ExportResult] contains the generated file and the errors for each given data pool.
     */
    fun createDataExportDocument(file: File, exportData: List<ExportConfiguration>): Single<ExportResult>
}
