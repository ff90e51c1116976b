/*
 * Contract for a medical case summary screen: the entry id, editable title and note, and controls
 * for the loading state, header, bottom bar and sheet dismissal.
 */
package com.ibm.health.ega.ui.medicalcase.entryflow

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ui.bottomsheet.BottomSheet

interface MedicalCaseSummaryView : BaseEvents {
    val entryId: String?
    var title: String
    var note: String
    fun toggleFabLoading(visible: Boolean)
    /**
     * Callers that omit the argument pass true for refreshRequested.
     */
    fun dismissBottomSheet(refreshRequested: Boolean = true)
    fun setHeader(isNew: Boolean)
    fun setBottomBarState(state: BottomSheet.BottomBarState)
}
