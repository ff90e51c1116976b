package com.ibm.ega.android.common.model

/**
 * Defines the export file type suffix for the user's export data file download.
 */
enum class DataExportFileType(val suffix: String?) {
    JSON("json"),
    TEXT("txt"),
    DOCUMENT(null)
}
