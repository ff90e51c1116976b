/*
 * The screen contract driven by the ambulant encounter presenter, covering its loading, dialog,
 * bottom-sheet and medical-case tag behaviour. The setters take already-formatted text or null,
 * and the display methods navigate using a quarter and year.
 */
package com.ibm.health.ega.ui.encounter.ambulant

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.medicalcase.util.MedicalCaseTagsView
import com.ibm.health.ui.bottomsheet.BottomSheetActivity
import com.ibm.health.ui.dialog.DialogView
import com.ibm.health.ui.dialog.LoadingView

interface EncounterAmbulantView : BaseEvents, BottomSheetActivity, DialogView, LoadingView, MedicalCaseTagsView {

    fun setDetailViewHeaderInfo(title: String, subtitle: String, @DrawableRes sourceResId: Int, isUploadedData: Boolean)

    fun setDiagnoses(value: String?)

    fun setCosts(value: String?)

    fun setTypeOfService(value: String?)

    fun setAdmissionDate(value: String?)

    fun setFreeOrderPositions(value: String?)

    fun setPractitioner(value: String?)

    /**
     * Receives the quarter and year stored from the last load, which are 0 before any load
     * succeeds.
     */
    fun displayDiagnoses(quarter:Int, year:Int)

    fun displayCosts(quarter: Int, year: Int)

    fun close()

    fun getString(@StringRes stringRes: Int): String

}
