/*
 * Turns an AbdaMedicationInfo into a list row, using its pzn as the id and the given labels to
 * build the subtitle.
 */
package com.ibm.health.ega.ui.medication.entryflow.search

import com.ibm.ega.android.medication.models.abda.AbdaMedicationInfo
import com.ibm.health.ega.ui.common.list.EgaListItemPresentation

data class MedicationSearchPresentation(
        val item: AbdaMedicationInfo,
        private val selected: Boolean,
        val manufacturerLabel: String,
        val packageSizeLabel: String
) : EgaListItemPresentation {
    override val isSelected: Boolean get() = selected
    override val id: String get() = item.pzn
    /**
     * A missing long name gives an empty title instead of null.
     */
    override val titleDisplayText: String get() = item.longName ?: ""
    /**
     * Two lines: the vendor, then the unit count and unit type.
     */
    override val subtitleDisplayText: String get() =
            "${manufacturerLabel}: ${item.vendor} \n${packageSizeLabel}: ${item.noOfUnits} ${item.unitType}"
}
