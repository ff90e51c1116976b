/*
 * Declares the screen side of medication editing: the entry id, string lookup, two edit modes, and
 * closing the bottom sheet.
 */
package com.ibm.health.ega.ui.medication.edit

import com.ibm.health.common.android.utils.BaseEvents

interface MedicationEditView: BaseEvents {

    val entryId: String

    fun getString(stringRes: Int): String

    fun showAbdaMedicationEdit()

    fun showManuallyAddedMedicationEdit()

    fun dismissBottomSheet(refreshRequested: Boolean)
}
