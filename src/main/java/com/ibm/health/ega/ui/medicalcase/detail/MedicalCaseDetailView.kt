/*
 * Screen contract that the medical case detail presenter drives: header, note, empty state, entry
 * list, closing, dialogs and loading (via the inherited interfaces), and navigation to a detail
 * screen per object type.
 */
package com.ibm.health.ega.ui.medicalcase.detail

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.timeline.TimelinePayloadType
import com.ibm.health.ui.dialog.DialogView
import com.ibm.health.ui.dialog.LoadingView

internal interface MedicalCaseDetailView : BaseEvents, LoadingView, DialogView {

    fun setDetailViewHeaderInfo(title: String?, count: String?, dates: String?, isUploadedData: Boolean?)

    fun setNoteValue(value: String?)

    /** The id of the medical case this view is representing. */
    val medicalCaseId: String

    /**
     * Lets the presenter resolve string resources for the header texts.
     */
    fun getString(stringRes: Int): String

    fun toggleEmptyState(visible: Boolean)

    fun showMedicalCaseEditSheet()

    fun displayMedicalEntries(list: List<MedicalCaseEntriesPresentation>)

    fun close()

    fun displayMedicalCaseEntry(medicalCaseEntry: MedicalCaseEntriesPresentation, closeSwipeMenu: TimelinePayloadType.CloseSwipeMenu)

    /** Navigation actions. */
    fun openDocumentDetail(itemId: String)
    /**
     * Each navigation method receives the entry's objectId, and the presenter calls exactly one of
     * them per clicked entry, chosen by its object type.
     */
    fun openHospitalDetail(itemId: String)
    fun openEncounterAmbulantDetail(itemId: String)
    fun openEncounterDentalDetail(itemId: String)
    fun openDisabilityDetail(itemId: String)
    fun openAppointmentDetail(itemId: String)
    fun openMedicationDispenseDetail(itemId: String)
    fun openMedicationPlanDetail(itemId: String)
}
