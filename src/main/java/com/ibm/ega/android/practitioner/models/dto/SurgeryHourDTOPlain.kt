/*
 * Holds one surgery hour's time, type and lbl; each may be null.
 */
package com.ibm.ega.android.practitioner.models.dto

import com.ibm.health.common.annotations.KeepFields

data class SurgeryHourDTOPlain (
    val time: String?,
    val type: String?,
    val lbl: String?
): KeepFields
