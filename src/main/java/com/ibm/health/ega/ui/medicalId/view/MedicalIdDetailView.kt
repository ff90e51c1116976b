/*
 * Declares what a medical ID screen must offer for a caller to drive it. Loading, dialogs, refresh
 * and stage handling come from the inherited interfaces. The members here toggle the empty and
 * error states, fill the medical information fields and emergency contacts, list attached
 * documents, and start document navigation or PDF sharing.
 */
package com.ibm.health.ega.ui.medicalId.view

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.common.recyclerview.detailview.DetailViewPresentation
import com.ibm.health.ega.ui.common.stageview.StageView
import com.ibm.health.ega.ui.common.util.Refreshable
import com.ibm.health.ui.HuiAttachment
import com.ibm.health.ui.dialog.DialogView
import com.ibm.health.ui.dialog.LoadingView
import java.io.File

interface MedicalIdDetailView : BaseEvents, LoadingView, Refreshable,
    DialogView, StageView {
    // region >> Document UI functions
    fun showEmptyScreen(visible: Boolean)
    fun toggleErrorScreen(errorScreenVisible: Boolean)
    fun populateMedicalIdDocuments(documents: List<HuiAttachment.SlimAttachment>)
    // endregion

    // region >> Medical Information UI functions
    fun setNameValue(value: String?)
    /**
     * Like the other value setters, it accepts null and leaves it to the implementation to decide
     * how an absent value is shown.
     */
    fun setBloodTypeValue(value: String?)
    fun setAllergiesValue(value: String?)
    fun setChronicDiseasesValue(value: String?)
    fun setRemarksValue(value: String?)
    fun setAdditionalInformationValue(value: String?)
    fun hideDetailsSection(visible: Boolean)
    fun displayEmergencyContacts(emergencyContacts: List<DetailViewPresentation>)
    fun navigateToDocumentDetail(documentIdentifier: String)
    fun sharePdf(file: File)
    /**
     * Lets the implementation choose its stage layout depending on whether a medical ID exists.
     */
    fun setViewStageLayout(hasMedicalId: Boolean)
    // endregion
}
