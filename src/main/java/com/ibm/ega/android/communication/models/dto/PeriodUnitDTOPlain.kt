/*
 * Uses the same unit codes as PeriodUnitDTO in a separate enum. rawValue() returns each constant's
 * Gson code.
 */
package com.ibm.ega.android.communication.models.dto

import com.google.gson.annotations.SerializedName

enum class PeriodUnitDTOPlain {

    @SerializedName("s")
    SECOND,

    @SerializedName("min")
    MINUTE,

    @SerializedName("h")
    HOUR,

    @SerializedName("d")
    DAY,

    @SerializedName("wk")
    WEEK,

    @SerializedName("mo")
    MONTH,

    @SerializedName("a")
    YEAR;

    /**
     * The when has no else branch, so a new constant won't compile until its code is added here.
     * For example, MONTH gives "mo".
     */
    fun rawValue() = when (this) {
        SECOND -> "s"
        MINUTE -> "min"
        HOUR -> "h"
        DAY -> "d"
        WEEK -> "wk"
        MONTH -> "mo"
        YEAR -> "a"
    }

}
