/*
 * Holds the written export file together with the per-data-pool errors.
 */
package com.ibm.ega.android.dataexport.item

import java.io.File

data class ExportResult(
    val file: File,
    val errorResults: List<DataPoolErrors>
)
