/*
 * Builds the edit target for an appointment by wrapping its summary fragment for the given entry
 * in a general bottom sheet.
 */
package com.ibm.health.ega.ui.appointment.edit

import com.ibm.health.ega.ui.appointment.entryflow.summary.AppointmentSummaryFragmentNav
import com.ibm.health.ui.bottomsheet.GeneralBottomSheetFragmentNav

fun AppointmentEditBottomSheetNav(
    entryId: String
) = GeneralBottomSheetFragmentNav(
    AppointmentSummaryFragmentNav(
        entryId = entryId
    )
)
