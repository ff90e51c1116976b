/*
 * Declares what an appointment detail screen must support: showing pre-formatted values and header
 * info, offering a header options menu, opening the edit sheet, closing, and exporting to a
 * calendar. It also takes on base events, bottom sheet, dialog, loading and medical case tag
 * behaviour from the interfaces it extends.
 */
package com.ibm.health.ega.ui.appointment.detail

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.medicalcase.util.MedicalCaseTagsView
import com.ibm.health.ui.bottomsheet.BottomSheetActivity
import com.ibm.health.ui.dialog.DialogView
import com.ibm.health.ui.dialog.LoadingView
import com.ibm.health.ui.popupmenu.EgaPopupMenu

interface AppointmentDetailView : BaseEvents, BottomSheetActivity, DialogView, LoadingView, MedicalCaseTagsView {

    fun setAppointmentTypeValue(value : String)

    /**
     * Date and time arrive as already formatted, nullable strings, so the implementer only
     * displays them.
     */
    fun setDate(value: String?, shortTime: String?)

    fun setCommentValue(value : String?)

    fun setDetailViewHeaderInfo(title: String, subtitle: String, sourceResId: Int, isUploadedData: Boolean)

    fun showAppointmentEditSheet()

    /**
     * The implementer calls menuAction with whichever entry of menuItems the user picks.
     */
    fun setDetailViewHeaderOptions(menuItems: List<EgaPopupMenu.Item>, menuAction: (EgaPopupMenu.Item) -> Unit)

    fun close()

    /**
     * Times are raw Long values, and the Boolean result is handed back to the caller.
     */
    fun exportToCalendar(
        title: String?,
        description: String?,
        location: String?,
        startTime: Long,
        endTime: Long,
        notifyTime: Long,
        isAllDayEvent: Boolean
    ):Boolean
}
