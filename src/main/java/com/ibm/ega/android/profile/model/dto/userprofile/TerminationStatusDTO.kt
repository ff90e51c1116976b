/*
 * Holds a termination type with the contract end and receipt times, each field nullable.
 */
package com.ibm.ega.android.profile.model.dto.userprofile

import com.ibm.health.common.annotations.KeepFields
import java.time.ZonedDateTime

data class TerminationStatusDTO(
    val terminationType: String?,
    val endOfContract: ZonedDateTime?,
    val terminationReceived: ZonedDateTime?
) : KeepFields
