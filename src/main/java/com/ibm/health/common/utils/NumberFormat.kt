/*
 * Describes digit counts and grouping for number formatting as a serializable value.
 */
package com.ibm.health.common.utils

import java.io.Serializable

data class NumberFormat(
    val minimumIntegerDigits: Int = 1,
    val minimumFractionDigits: Int = 0,
    val maximumFractionDigits: Int = 3,
    val useGrouping: Boolean = true,
) : Serializable {

    companion object {
        val Default = NumberFormat()
    }

    /**
     * Precision pins both fraction bounds, so precision 2 renders 1.5 as 1.50.
     */
    constructor(precision: Int, minimumIntegerDigits: Int = 1, useGrouping: Boolean = true) : this(
        minimumIntegerDigits,
        precision,
        precision,
        useGrouping,
    )
}
