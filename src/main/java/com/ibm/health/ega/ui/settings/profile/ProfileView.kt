/*
 * Defines the screen contract that ProfilePresenter drives. It adds profile fields, container
 * visibility, the info link and the key bottom sheet to the inherited key export, loading and
 * dialog views.
 */
package com.ibm.health.ega.ui.settings.profile

import com.ibm.ega.android.common.model.Gender
import com.ibm.health.ega.ui.authentication.requiredactions.key.save.SecurityKeyExportView
import com.ibm.health.ega.ui.authentication.requiredactions.key.save.bottomsheet.BottomSheetSaveKeyFragment
import com.ibm.health.ui.dialog.DialogView
import com.ibm.health.ui.dialog.LoadingView

interface ProfileView : SecurityKeyExportView, LoadingView, DialogView,
    BottomSheetSaveKeyFragment.OnItemSelectedListener {

    fun setFullname(fullName: String)
    fun setInsuranceNumber(insuranceNumber: String)
    /**
     * This is nullable because the presenter passes the profile id through unchanged.
     */
    fun setClientNumber(clientNumber: String?)
    /**
     * The presenter calls this and then, in the same pass, showPersonalDataContainer when age and
     * gender are both present.
     */
    fun hidePersonalDataContainer()
    fun hideAgeAndGender()
    fun showPersonalDataContainer()
    fun showSignInDataContainer()
    fun setAgeAndGender(age: Int, gender: Gender)
    fun setLearnMoreLink(link: String)
    fun showBottomSheet()
}
