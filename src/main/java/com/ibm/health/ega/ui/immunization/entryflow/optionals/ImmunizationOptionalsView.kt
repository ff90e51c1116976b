package com.ibm.health.ega.ui.immunization.entryflow.optionals

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.timeline.pagination.PaginationView
import com.ibm.health.ui.HuiFsOptionPicker
import com.ibm.health.ui.dialog.LoadingView

/**
 * This contract is used to communicate with the [ImmunizationOptionalsFragment]
 */
interface ImmunizationOptionalsView : BaseEvents, PaginationView, LoadingView {
    /**
     * Set header text
     *
     */
    fun setHeader(text: String)

    /**
     * Set cancel icon
     */
    fun setFabCancel()

    /**
     * Set ok icon
     */
    fun setFabOk()

    /**
     * Toggle loading of the fab
     */
    fun toggleFabLoading(visible: Boolean)

    /**
     * Navigate back
     */
    fun navigateBack()

    /**
     * Switch to Immunization tab
     */
    fun navigateToImmunizationTab()

    /**
     * Navigate to the vaccine selection
     */
    fun navigateToVaccineFragment()

    /**
     * Items of the optional fields picker
     */
    var immunizationOptionalsItems: List<HuiFsOptionPicker.EgaFsOption>

    /**
     * Show message with custom [text]
     */
    fun showConfirmation(text: String)

    /**
     * Forward event to dismiss [ImmunizationOptionalsBottomSheet]
     * and refresh if [requestRefresh] is set
     */
    fun dismissBottomSheet(requestRefresh: Boolean = true)

    /**
     * Set text related to the optional field doctor
     */
    var doctor: String

    /**
     * Set text related to the optional field immunization date
     */
    var immunizationDate: String

    /**
     * Set text related to the optional field selected immunization type
     */
    var selectedImmunizationType: Int?

    /**
     * Set text related to the optional field charge
     */
    var charge: String

    /**
     * Set text related to the optional field vaccine
     */
    var vaccine: String
}
