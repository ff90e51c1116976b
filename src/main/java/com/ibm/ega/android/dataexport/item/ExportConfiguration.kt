/*
 * Describes one export entry: a label, the Exportable data source and its target file type.
 */
package com.ibm.ega.android.dataexport.item

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Exportable
import com.ibm.ega.android.common.model.DataExportFileType

data class ExportConfiguration(
    val label: String,
    val dataProvider: Exportable<EgaError, Any>,
    val fileType: DataExportFileType
)
