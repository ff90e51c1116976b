/*
 * Converts between this ZonedDateTime and java.time.ZonedDateTime through the instant and the
 * zone. The optional offset field is not carried in either direction.
 */
package com.ibm.health.common.datetime

import kotlinx.datetime.toJavaInstant
import kotlinx.datetime.toJavaZoneId
import kotlinx.datetime.toKotlinInstant
import kotlinx.datetime.toKotlinTimeZone

// ZonedDateTime <=> java.time.ZonedDateTime

fun ZonedDateTime.toJavaZonedDateTime(): java.time.ZonedDateTime =
    java.time.ZonedDateTime.ofInstant(this.toInstant().toJavaInstant(), this.timeZone.toJavaZoneId())

/**
 * The result always has a null offset field, and its local time is recomputed from the instant in
 * the Java zone.
 */
fun java.time.ZonedDateTime.toKotlinZonedDateTime(): ZonedDateTime = ZonedDateTime(this.toInstant().toKotlinInstant(), this.zone.toKotlinTimeZone())
