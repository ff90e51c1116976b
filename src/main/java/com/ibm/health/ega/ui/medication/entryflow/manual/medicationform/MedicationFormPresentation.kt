/*
 * List item for one medication form, with its selection state, for the medication form list.
 */
package com.ibm.health.ega.ui.medication.entryflow.manual.medicationform

import com.ibm.ega.android.medication.models.form.MedicationForm
import com.ibm.health.ega.ui.common.list.EgaListItemPresentation

data class MedicationFormPresentation(val form: MedicationForm, private val selected: Boolean) : EgaListItemPresentation {
    override val isSelected: Boolean get() = selected
    override val id: String
        get() = form.coding[0].code ?: error("Could not obtain medication form coding")
    override val titleDisplayText: String
        get() = form.text
}
