/*
 * Defines what a vaccine-selection screen must expose: settable list and selection state, loading
 * and cancel-button display, and navigation onward with a filter or mode flag.
 */
package com.ibm.health.ega.ui.immunization.entryflow.vaccine

import com.ibm.health.common.android.utils.BaseEvents

interface VaccineSelectView : BaseEvents {

    var listEntries: List<VaccineSelectPresenter.ListItem>
    var selectedPosition: Int?

    val isModal: Boolean

    fun showLoading()

    fun hideLoading()

    fun showCancelButton(show: Boolean)

    fun navigateToCombinedList(filter: VaccineSelectPresenter.VaccineCodeFilter)

    fun navigateToOptionals(isCreateMode: Boolean)
}
