/*
 * Declares the screen contract that EncounterHospitalDetailPresenter drives: string lookup, header
 * info, one setter per detail field, address headline visibility and closing. Loading, dialogs,
 * bottom sheets and medical case tags come from the inherited interfaces.
 */
package com.ibm.health.ega.ui.encounter.hospital

import androidx.annotation.StringRes
import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.medicalcase.util.MedicalCaseTagsView
import com.ibm.health.ui.bottomsheet.BottomSheetActivity
import com.ibm.health.ui.dialog.DialogListener
import com.ibm.health.ui.dialog.DialogView
import com.ibm.health.ui.dialog.LoadingView

interface EncounterHospitalDetailView : BaseEvents, BottomSheetActivity, DialogView, LoadingView, DialogListener,
    MedicalCaseTagsView {

    /**
     * The presenter resolves the header title and the period separator through this method.
     */
    fun getString(@StringRes stringRes: Int): String
    fun setDetailViewHeaderInfo(
        title: String,
        subtitle: String,
        sourceResId: Int,
        isUploadedData: Boolean
    )

    fun setPeriod(value: String?)
    fun setPrincipleDiagnoses(value: String?)
    fun setSecondaryDiagnoses(value: String?)
    fun setOrganization(value: String?)
    /**
     * The title is a string resource id, not display text, and is paired with the address value.
     */
    fun setAddress(@StringRes title: Int, value: String?)
    fun setTotalCosts(value: String?)
    fun setPatientNumber(value: String?)
    fun setOtherDepartment(value: String?)
    fun setDismissingDepartment(value: String?)
    fun setType(value: String?)
    fun setAdmitSource(value: Int?)
    fun setClaim(value: String?)
    fun setProcedure(value: String?)
    fun showAddressHeadline()
    fun hideAddressHeadline()
    fun close()
}
