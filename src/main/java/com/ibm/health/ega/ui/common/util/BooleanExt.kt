/*
 * Turns false into null, so a condition can feed ?. and ?: chains.
 */
package com.ibm.health.ega.ui.common.util

fun Boolean.takeIfTrue(): Boolean? = if (this) this else null
