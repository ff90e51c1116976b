/*
 * Contract the service-entries presenter drives to list entries, open one entry or the
 * data-request screen, and show or hide the data-request button.
 */
package com.ibm.health.engine.serviceentry

import com.ibm.health.contract.DataRequestFragmentProvider
import com.ibm.health.contract.EmbeddedServiceEntry
import com.ibm.health.ui.bottomsheet.simple.HuiBottomSheetDelegate

interface ServiceEntriesView : HuiBottomSheetDelegate {
    fun showServiceEntries(serviceEntries: List<EmbeddedServiceEntry>)
    fun showServiceEntry(serviceEntry: EmbeddedServiceEntry)
    fun showDataRequestEntry(dataRequestFragmentProvider: DataRequestFragmentProvider)
    fun toggleDataRequestButton(allowDataRequest: Boolean)

    /**
     * Both bottom-sheet callbacks default to false for every implementer.
     */
    override fun onActionButtonClicked(): Boolean = false
    override fun shouldShowConfirmationAlertBeforeCancelling(): Boolean = false
}
