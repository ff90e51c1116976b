/*
 * Holds an optional start and end date bounding an export.
 */
package com.ibm.ega.android.datatransfer.models

import java.time.LocalDate

data class ExportInterval(
    val startDate: LocalDate?,
    val endDate: LocalDate?
)
