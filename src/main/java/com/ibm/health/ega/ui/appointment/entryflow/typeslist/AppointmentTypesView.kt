/*
 * Contract for the presenter: shared list operations plus returning to the summary.
 */
package com.ibm.health.ega.ui.appointment.entryflow.typeslist

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.common.list.EgaListView

interface AppointmentTypesView : BaseEvents, EgaListView<AppointmentTypePresentation> {
    fun navigateToSummary()
}
