/*
 * Callbacks that the hidden-practitioner presenter drives: loading and errors come from the
 * inherited interfaces, and setListState receives true when the list is empty.
 */
package com.ibm.health.ega.ui.practitioner.detail.hidden

import com.ibm.ega.android.communication.models.items.Practitioner
import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.timeline.TimelinePayloadType
import com.ibm.health.ui.dialog.LoadingView

interface HiddenPractitionerDetailView :
    BaseEvents,
    LoadingView {

    /**
     * Accepts only the close-swipe-menu payload.
     */
    fun displayPractitioner(
        practitioner: Practitioner,
        payloadType: TimelinePayloadType.CloseSwipeMenu
    )

    fun displayPractitioners(practitioners: List<Practitioner>)
    fun removePractitioner(practitioner: Practitioner)
    fun setListState(isEmpty: Boolean)
}
