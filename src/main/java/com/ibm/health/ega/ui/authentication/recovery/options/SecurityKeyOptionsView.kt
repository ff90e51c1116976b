package com.ibm.health.ega.ui.authentication.recovery.options

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.common.list.EgaListView

/**
 * The view interface for the SecurityKeyOptionsPresenter.
 */
interface SecurityKeyOptionsView : BaseEvents, EgaListView<SecurityKeyOptionPresentation> {

    /**
     * The presenter uses this for the labels and for click routing, so both calls must return
     * identical text.
     */
    fun getString(stringRes: Int): String

    /**
     * Navigate to Manual Entry.
     */
    fun navigateToManualEntry()

    /**
     * Navigate to Scanning.
     */
    fun navigateToScanning()
}
