/*
 * Defines what presenter-side code can ask the timeline view to do on top of the base event and
 * dialog contracts: scrolling, suggestion display, deletion and pagination feedback, and an
 * after-migration prompt.
 */
package com.ibm.health.ega.ui.timeline

import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.appointment.createSuggestion.SuggestionStartView
import com.ibm.health.ega.ui.timeline.pagination.PaginationStatus
import com.ibm.health.ui.dialog.DialogView

interface TimelineEvents : BaseEvents, DialogView {

    fun scrollToTop()

    fun showAppointmentSuggestion(viewMode: SuggestionStartView)

    fun showDataPoolDeleted(dataPool: DataPool, identifier: String)

    fun paginationResult(status: PaginationStatus)

    fun showFetchInsuranceDataAfterMigration()
}
