/*
 * Helpers that Base64-encode a plain string into a Base64Value.
 */
@file:JvmName("Base64ValueKt")

package com.ibm.ega.android.communication.encryption

fun String.plainStringToBase64Value(): Base64Value = Base64Value.from(this)

/**
 * Renamed for the JVM because it would otherwise compile to the same static signature as the
 * extension above.
 */
@JvmName("plainStringToBase64ValueOf")
fun plainStringToBase64Value(value: String): Base64Value = value.plainStringToBase64Value()
