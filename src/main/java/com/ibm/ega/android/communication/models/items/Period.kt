/*
 * Holds a time span in which start, end or both may be null.
 */
package com.ibm.ega.android.communication.models.items

import com.ibm.health.common.annotations.KeepFields

import java.io.Serializable
import java.time.ZonedDateTime

data class Period(
    val start: ZonedDateTime?,
    val end: ZonedDateTime?
) : KeepFields, Serializable
