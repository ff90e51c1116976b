package com.ibm.health.common.datetime

import java.io.Serializable
import java.text.ParseException

interface BaseDate : Serializable {

    /**
     * The default argument is looked up at each call, so it follows dateTimeDeps.
     */
    @Throws(ParseException::class)
    fun format(formatter: DateFormatter = DateFormatter.default): String

    // Return ISO presentation of the date
    fun formatIso(): String
}
