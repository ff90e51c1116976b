/*
 * Holds a start and end date as nullable, unparsed strings.
 */
package com.ibm.ega.android.datatransfer.models.dto

import com.ibm.health.common.annotations.KeepFields

data class DateIntervalDTO(
    val startDate: String?,
    val endDate: String?
) : KeepFields
