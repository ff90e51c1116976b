/*
 * Contract the medical ID summary screen implements. It covers navigation, the header mode for
 * creating or editing, the document and contact lists, the FAB loading state and the bottom bar.
 * Each form field is also exposed as a readable and writable string.
 */
package com.ibm.health.ega.ui.medicalId.entryflow.summary

import com.ibm.ega.medicalid.models.item.EmergencyContact
import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ui.HuiAttachment
import com.ibm.health.ui.bottomsheet.BottomSheet

interface MedicalIdSummaryView : BaseEvents {
    fun navigateToBloodTypePicker()
    fun navigateToEmergencyContact()
    fun setHeaderForCreateNewMedicalId()
    fun setHeaderForEditMedicalId()
    fun initDocumentsList(documents: List<HuiAttachment.Attachment>)
    fun toggleFabLoading(active: Boolean)
    var bloodType: String
    var allergies: String
    var chronicDiseases: String
    var remarks: String
    var name: String
    var additionalInfo: String
    fun setBottomBarState(state: BottomSheet.BottomBarState)
    fun displayEmergencyContactList(emergencyContacts: List<EmergencyContact>)
    fun toggleVisibilityAddEmergencyContactButton(isVisible: Boolean)
    /**
     * reloadData defaults to true, so a call with no argument asks for a reload.
     */
    fun dismissBottomSheet(reloadData: Boolean = true)
}
