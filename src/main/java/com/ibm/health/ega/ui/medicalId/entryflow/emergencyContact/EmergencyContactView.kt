/*
 * Contract between the presenter and the screen: a title for new or edit mode, the bottom-bar
 * state, navigation back after a save, and seven text fields that the presenter both writes when
 * editing and reads when saving.
 */
package com.ibm.health.ega.ui.medicalId.entryflow.emergencyContact

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ui.bottomsheet.BottomSheet

internal interface EmergencyContactView : BaseEvents {
    fun setTitleForNewEmergencyContact()
    fun setTitleForEditEmergencyContact()

    fun setBottomBarState(state: BottomSheet.BottomBarState)
    fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean
    fun navigateToBack()

    var title: String
    var salutation: String
    var relationship: String
    var familyName: String
    var givenName: String
    var phoneNumber1: String
    var phoneNumber2: String
}
