/*
 * Adapts a MedicalCase into a selectable list row, reading id and title from the case on each
 * access while subtitle, selection and icon are fixed at construction.
 */
package com.ibm.health.ega.ui.medicalcase.entryflow.link

import com.ibm.ega.medicalcase.models.item.MedicalCase
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.list.EgaListItemPresentation

data class MedicalCaseLinkPresentation(
    private val medicalCase: MedicalCase,
    private val subtitle: String,
    private val selected: Boolean,
) : EgaListItemPresentation {

    override val isSelected: Boolean = selected

    override val id: String
        get() = medicalCase.identifier

    override val titleDisplayText: String
        get() = medicalCase.name ?: ""

    override val subtitleDisplayText: String = subtitle

    override val displayIconResId: Int = R.drawable.ega_hui_medical_case_list_icon
}
