/*
 * Time units that Gson reads and writes as short codes. of() maps a code string back to its
 * constant.
 */
package com.ibm.ega.android.communication.models.dto

import com.google.gson.annotations.SerializedName

enum class PeriodUnitDTO {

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

    companion object {
        fun of(rawValue: String): PeriodUnitDTO =
            when (rawValue) {
                "s" -> SECOND
                "min" -> MINUTE
                "h" -> HOUR
                "d" -> DAY
                "wk" -> WEEK
                "mo" -> MONTH
                "a" -> YEAR
                else -> throw IllegalArgumentException("No enum constant for $rawValue")
            }
    }

}
