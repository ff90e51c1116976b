/*
 * Converts Year to and from java.time.Year by copying the year number.
 */
@file:JvmName("YearExtKt")

package com.ibm.health.common.datetime

fun Year.toJavaYear(): java.time.Year = java.time.Year.of(year)
fun java.time.Year.toKotlinYear(): com.ibm.health.common.datetime.Year =
    com.ibm.health.common.datetime.Year(value)
