package com.ibm.ega.android.practitioner.models.dto

import com.google.gson.annotations.SerializedName
import com.ibm.health.common.annotations.KeepFields

/**
 * Surgery hours object
 */
data class SurgeryTimeDTOPlain (
    val additional: String? = null,
    @SerializedName("day_list")
    val dayList: List<SurgeryDayDTOPlain>?
) : KeepFields
