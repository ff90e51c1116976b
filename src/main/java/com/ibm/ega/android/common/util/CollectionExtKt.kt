/*
 * Treats null, empty or all-blank string lists as blank, and maps empty lists to null.
 */
package com.ibm.ega.android.common.util

fun List<String?>?.isNullOrAllBlank(): Boolean =
    this == null || isEmpty() || all { it.isNullOrBlank() }

fun <T> List<T>.takeIfNotEmpty(): List<T>? = takeIf { it.isNotEmpty() }
