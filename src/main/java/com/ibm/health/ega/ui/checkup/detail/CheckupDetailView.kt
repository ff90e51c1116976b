/*
 * Declares what the checkup detail presenter needs from its screen: header and field setters,
 * calendar export, an edit sheet and closing. It also takes in dialog, loading and base event
 * behaviour from the interfaces it extends.
 */
package com.ibm.health.ega.ui.checkup.detail

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ui.dialog.DialogView
import com.ibm.health.ui.dialog.LoadingView
import com.ibm.health.ui.popupmenu.EgaPopupMenu

interface CheckupDetailView : BaseEvents, DialogView, LoadingView {

    /**
     * menuAction is the callback the view calls with the item the user picked.
     */
    fun setHeaderViewFrame(
        title: String,
        subtitle: String,
        sourceResId: Int,
        isUploadedData: Boolean,
        menuItems: List<EgaPopupMenu.Item>,
        menuAction: (EgaPopupMenu.Item) -> Unit
    )

    fun setDateTime(date: String?, time: String?)

    fun setNote(note: String)

    fun setInterval(interval: String)

    fun setDescription(description: String)

    /**
     * A false return makes the presenter log and show a no-calendar-app error dialog.
     */
    fun exportToCalendar(
        title: String?,
        description: String?,
        location: String?,
        startTime: Long,
        endTime: Long,
        notifyTime: Long,
        isAllDayEvent: Boolean
    ): Boolean

    fun showCheckupEditSheet(checkupId: String)

    fun close()
}
