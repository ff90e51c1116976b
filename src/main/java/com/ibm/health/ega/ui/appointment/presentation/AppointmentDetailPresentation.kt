/*
 * Holds the display strings for an appointment's detail screen, a string resource naming its
 * source, and its linked medical cases.
 */
package com.ibm.health.ega.ui.appointment.presentation

import androidx.annotation.StringRes
import com.ibm.health.ui.MedicalCaseEntryPresentation

data class AppointmentDetailPresentation(
    val sourceIsUpArrow: Boolean,
    val title: String,
    val subtitle: String,
    @StringRes val sourceResId: Int,
    val startDate: String?,
    val shortTime: String?,
    val type: String,
    val comment: String?,
    val medicalCases: List<MedicalCaseEntryPresentation>
)
