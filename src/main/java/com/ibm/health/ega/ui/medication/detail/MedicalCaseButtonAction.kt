/*
 * Wires the medical-case button of a HuiMedicalCase view to one medication. Invoking the action
 * with a MedicationItem installs a click handler that asks the presenter's current view to open a
 * bottom sheet linking that item as a MEDICATION_DISPENSE entry.
 */
package com.ibm.health.ega.ui.medication.detail

import com.ibm.ega.android.medication.models.medication.item.MedicationItem
import com.ibm.ega.medicalcase.models.ObjectType
import com.ibm.health.ega.ui.medicalcase.entryflow.link.MedicalCaseEntryLink
import com.ibm.health.ui.HuiMedicalCase

internal class MedicalCaseButtonAction(
    private val medicalCaseView: HuiMedicalCase,
    private val presenter: MedicationDetailPresenter
) : (MedicationItem) -> Unit {

    override fun invoke(medication: MedicationItem) {
        medicalCaseView.setButtonAction {
            // Without meta the click does nothing; title falls back to an empty string, while
            // subtitle may stay null.
            medication.meta?.let {
                // If no view is attached when clicked, nothing is shown.
                presenter.view?.showMedicalCaseLinkBottomSheet(
                    MedicalCaseEntryLink(
                        objectId = medication.identifier,
                        objectType = ObjectType.MEDICATION_DISPENSE,
                        meta = it,
                        title = medication.tradeName ?: "",
                        subtitle = medication.prescriber?.name?.text
                    )
                )
            }
        }
    }
}
