/*
 * Holds an optional lower and upper Quantity bound, each nullable.
 */
package com.ibm.ega.android.communication.models.items

data class Range(
    val low: Quantity?,
    val high: Quantity?
)
