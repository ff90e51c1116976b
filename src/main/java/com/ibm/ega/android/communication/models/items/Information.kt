/*
 * Carries category and code strings with display text, plus an optional period and date, and any
 * of them may be null.
 */
package com.ibm.ega.android.communication.models.items

import java.time.LocalDate

data class Information(
    val categoryType: String?,
    val categoryDisplay: String?,
    val codeType: String?,
    val codeDisplay: String?,
    val period: Period?,
    val date: LocalDate?
)
