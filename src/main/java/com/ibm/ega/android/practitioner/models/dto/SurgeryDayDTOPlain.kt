/*
 * One surgery day: a title and its list of hours.
 */
package com.ibm.ega.android.practitioner.models.dto

import com.google.gson.annotations.SerializedName
import com.ibm.health.common.annotations.KeepFields

data class SurgeryDayDTOPlain(
    val title: String?,
    @SerializedName("hour_List") val hourList: List<SurgeryHourDTOPlain>?
) : KeepFields
