/*
 * Screen contract for the medication-form presenter: inherited list and event callbacks plus
 * forward navigation.
 */
package com.ibm.health.ega.ui.medication.entryflow.manual.medicationform

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.common.list.EgaListView

interface MedicationFormView : BaseEvents, EgaListView<MedicationFormPresentation> {
    fun navigateToAllInputScreen()
}
