/*
 * Declares the calls the dental detail presenter makes on its screen: header and field setters,
 * cost display, closing and string lookup. It adds these on top of the event, dialog, loading,
 * bottom sheet and medical case tag interfaces it inherits.
 */
package com.ibm.health.ega.ui.encounter.dental

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.encounter.dental.presentation.DentalDetailInformationPresentation
import com.ibm.health.ega.ui.medicalcase.util.MedicalCaseTagsView
import com.ibm.health.ui.bottomsheet.BottomSheetActivity
import com.ibm.health.ui.dialog.DialogView
import com.ibm.health.ui.dialog.LoadingView

internal interface EncounterDentalDetailView : BaseEvents, DialogView, LoadingView, BottomSheetActivity,
    MedicalCaseTagsView {

    fun close()

    fun setDetailViewHeaderInfo(title: String, subtitle: String, sourceResId: Int, sourceIsUpArrow: Boolean)

    fun setTypeOfService(typeOfService: String?)

    fun setAdmissionDate(admissionDate: String?)

    fun setTreatmentList(treatments: String?)

    fun setPractitioner(practitioner: String?)

    fun setCosts(costs: String?)

    /**
     * Before any detail load, the presenter passes a null month with quarter and year at 0.
     */
    fun displayCosts(monthValue: Int?, quarterValue: Int, yearValue: Int)

    fun setInformation(information: List<DentalDetailInformationPresentation>)

    /**
     * The presenter uses this for fallback header and cost titles.
     */
    fun getString(resId: Int): String
}
