/*
 * Declares what the manual medication summary screen offers its presenter: navigation and alert
 * calls, the entered form values as read-only properties, and a few mutable fields the presenter
 * can set. It also takes on the event and loading behaviour of BaseEvents and LoadingView.
 */
package com.ibm.health.ega.ui.medication.entryflow.manual.summary

import androidx.annotation.StringRes

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.medication.entryflow.MedicationEntity
import com.ibm.health.ui.dialog.LoadingView

interface ManualMedicationSummaryView : BaseEvents, LoadingView {
    fun navigateToMedicationForm()
    fun dismissBottomSheet(requestRefresh: Boolean)
    fun setMedication(medication: MedicationEntity)
    fun openAddToActiveMedicationAlert(medicationId: String, name: String)
    fun openRemoveActiveMedicationAlert(medicationId: String)
    fun navigateToMedicationTab()
    fun updateFabState()
    /**
     * Resolves a string resource through the view, so callers need no Context of their own.
     */
    fun getString(@StringRes stringRes: Int): String
    fun showOptionalFields()
    fun areOptionalsVisible(): Boolean

    val medicationName: String
    val manufacturer: String
    val dosageForm: String
    val pharmaceuticalNumber: String
    val ingredients: String
    val prescriber: String
    val pharmacy: String
    val quantityOfPackages: Double?
    val unit: String?
    val note: String?
    var prescriptionIsRequired: Boolean?
    var unitPosition: Int?
    var packageQuantity: String?
}
