/*
 * Holds the same period shape as PeriodDTO, with start and end as plain nullable strings.
 */
package com.ibm.ega.android.communication.models.dto

import com.ibm.health.common.annotations.KeepFields

data class PeriodDTOPlain(
    val start: String?,
    val end: String?
) : KeepFields
