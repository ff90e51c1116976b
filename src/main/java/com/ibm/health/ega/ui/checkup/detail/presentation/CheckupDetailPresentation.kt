/*
 * Holds display text for a checkup detail screen, plus a subtitle string resource id and an arrow
 * flag.
 */
package com.ibm.health.ega.ui.checkup.detail.presentation

data class CheckupDetailPresentation(
    val title: String,
    val practitioner: String,
    val subtitleResId: Int,
    val isArrowUp: Boolean,
    val date: String?,
    val time: String?,
    val note: String,
    val interval: String,
    val description: String
)
