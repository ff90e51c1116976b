/*
 * Maps each start option to the fragment destination it opens, which
 * CreateSuggestionBottomSheetNav wraps.
 */
package com.ibm.health.ega.ui.appointment.createSuggestion

import com.ibm.health.common.navigation.android.FragmentNav
import com.ibm.health.ega.ui.appointment.entryflow.specialty.MedicalSpecialtyListFragmentNav
import com.ibm.health.ega.ui.appointment.entryflow.summary.AppointmentSummaryFragmentNav

enum class SuggestionStartView {
    SPECIALITY_VIEW, DATE_VIEW;

    /**
     * Computed in a getter, so each read constructs a new destination object.
     */
    val nav: FragmentNav
        get() = when (this) {
            SPECIALITY_VIEW -> MedicalSpecialtyListFragmentNav()
            DATE_VIEW -> AppointmentSummaryFragmentNav()
        }
}
