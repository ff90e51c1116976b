/*
 * Declares the screen contract that the medication detail presenter drives. The presenter pushes
 * ready-made strings into field setters, where null is accepted for each optional field, and it
 * opens dialogs and bottom sheets through this view. User actions come back through the callbacks
 * it hands over, such as those given to setupActiveHeader.
 */
package com.ibm.health.ega.ui.medication.detail

import com.ibm.ega.android.communication.models.items.Dosage
import com.ibm.ega.android.communication.models.items.Period
import com.ibm.ega.android.communication.models.items.Repeat
import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.medicalcase.util.MedicalCaseTagsView
import com.ibm.health.ega.ui.medication.extension.ActiveMedicationEvents
import com.ibm.health.ega.ui.medication.model.ActiveCompositionTracking
import com.ibm.health.ui.bottomsheet.BottomSheetActivity
import com.ibm.health.ui.dialog.DialogView
import com.ibm.health.ui.dialog.LoadingView

/**
 * Extends event, bottom-sheet, dialog, loading and medical-case tag interfaces, so an implementer
 * must fulfil all of them too.
 */
interface MedicationDetailView :
    BaseEvents,
    ActiveMedicationEvents,
    BottomSheetActivity,
    DialogView,
    LoadingView,
    MedicalCaseTagsView {
    fun close()
    /**
     * Lets presenter code resolve string resources through the view.
     */
    fun getString(stringRes: Int): String

    fun setDetailViewHeaderInfo(title: String, subtitle: String)
    fun setPractitioner(value: String?)
    fun setPurchaseDate(value: String?)
    fun setPharmacyInfo(value: String?)
    fun setPrescriptionInfo(value: String?)

    fun setQuantityValue(value: String?)
    fun setPackageSize(value: String?)

    fun setDosageForm(value: String?)

    fun setNoteText(value: String?)

    fun setIngredients(value: String?)
    fun setManufacturer(value: String?)
    fun setPznNumber(value: String?)

    fun setHint(value: String?)

    /**
     * The callbacks are handed in here, so header clicks call back into whoever set the header up.
     */
    fun setupActiveHeader(
        enableAddReminders: Boolean,
        hasIndividualReminders: Boolean,
        onAddClicked: () -> Unit,
        onEditClicked: () -> Unit,
        onRemoveClicked: () -> Unit
    )

    fun showMedicationEditMode(medicationId: String)

    /**
     * Each count defaults to zero, so a caller can pass just the daytimes that apply, for example
     * morningCount = 1 with the rest left out.
     */
    fun setIntakeQuantity(
        morningCount: Int = 0,
        noonCount: Int = 0,
        eveningCount: Int = 0,
        nightCount: Int = 0
    )

    fun setIntakeInterval(repeat: Repeat?)

    fun setupMenu(isMedicationPlan: Boolean, isSelfAdded: Boolean)

    /**
     * Gets the grouped tracking list, not the flattened daytimes.
     */
    fun showCompositionTrackingDialog(activeCompositionTracking: List<ActiveCompositionTracking>)

    /**
     * Takes period and displayHint as optional; dosages is always a list, which may be empty.
     */
    fun showExtensionEditBottomSheet(
        entryId: String,
        displayHint: String?,
        period: Period?,
        dosages: List<Dosage>
    )
}
