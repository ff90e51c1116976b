/*
 * Contract for the medication search screen: a list of search presentations shown in a bottom
 * sheet that switches between empty and result states.
 */
package com.ibm.health.ega.ui.medication.entryflow.search

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.common.list.EgaListView
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate

interface MedicationSearchView : BaseEvents, EgaListView<MedicationSearchPresentation>, BottomSheetDelegate {
    fun showNoResultsFound()
    fun showResultsList()
    fun navigateToResultDescription()

    val packageSizeLabel: String
    val manufacturerLabel: String
}
