/*
 * The contract the presenter drives: loading toggles, three navigation targets, and entries and a
 * selection that the fragment mirrors into its adapter.
 */
package com.ibm.health.ega.ui.appointment.entryflow.specialty

import com.ibm.health.common.android.utils.BaseEvents

interface MedicalSpecialtyListView : BaseEvents {
    fun showLoading()
    fun hideLoading()
    fun navigateToNext()
    fun navigateBack()
    fun navigateToSummary()
    var listEntries: List<MedicalSpecialtyPresenter.ListItem>
    var selectedPosition: Int?
}
