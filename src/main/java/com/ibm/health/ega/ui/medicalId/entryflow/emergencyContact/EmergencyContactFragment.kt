/*
 * Edits one emergency contact in seven text fields on a bottom sheet. The String properties expose
 * each field as plain text through the view interface, so the presenter never handles widgets. The
 * presenter is bound from onStart to onStop. Every text change asks the presenter to check the
 * fields, and the presenter sets the bottom bar state through setBottomBarState. A FAB tap is
 * passed to onNext only while that state is a Text state. navigateToBack closes the form.
 */
package com.ibm.health.ega.ui.medicalId.entryflow.emergencyContact

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.core.widget.doAfterTextChanged
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.common.navigation.android.triggerBackPress
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.databinding.EgaMedicalIdContactLayoutBinding
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheet.BottomBarState
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate

/**
 * Form for one emergency contact of the medical ID, shown on the medical ID bottom sheet.
 */
internal class EmergencyContactFragment : CommonBaseFragment(), EmergencyContactView, BottomSheetDelegate {

    private val binding by viewBinding(EgaMedicalIdContactLayoutBinding::inflate)

    /**
     * The position argument is null for a new contact. Lazy, so the arguments and dependencies are
     * first read when the presenter is first used, at the latest in onStart.
     */
    private val presenter by lazy {
        EmergencyContactPresenter(
            getArgs<EmergencyContactFragmentNav>().position,
            egaDeps.medicalId.store,
            egaDeps.schedulerProvider
        )
    }

    /**
     * Every setter replaces the whole field text with a new Editable. Every getter returns the
     * current text as a String, which is empty when nothing has been typed.
     */
    override var title: String
        get() = binding.egaMedicalIdContactTitleEdit.text.toString()
        set(value) {
            binding.egaMedicalIdContactTitleEdit.text = Editable.Factory.getInstance().newEditable(value)
        }

    override var salutation: String
        get() = binding.egaMedicalIdContactSalutationEdit.text.toString()
        set(value) {
            binding.egaMedicalIdContactSalutationEdit.text = Editable.Factory.getInstance().newEditable(value)
        }

    override var relationship: String
        get() = binding.egaMedicalIdContactRelationshipEdit.text.toString()
        set(value) {
            binding.egaMedicalIdContactRelationshipEdit.text = Editable.Factory.getInstance().newEditable(value)
        }

    override var familyName: String
        get() = binding.egaMedicalIdContactSurnameEdit.text.toString()
        set(value) {
            binding.egaMedicalIdContactSurnameEdit.text = Editable.Factory.getInstance().newEditable(value)
        }

    override var givenName: String
        get() = binding.egaMedicalIdContactFirstNameEdit.text.toString()
        set(value) {
            binding.egaMedicalIdContactFirstNameEdit.text = Editable.Factory.getInstance().newEditable(value)
        }

    override var phoneNumber1: String
        get() = binding.egaMedicalIdContactPhone1Edit.text.toString()
        set(value) {
            binding.egaMedicalIdContactPhone1Edit.text = Editable.Factory.getInstance().newEditable(value)
        }

    override var phoneNumber2: String
        get() = binding.egaMedicalIdContactPhone2Edit.text.toString()
        set(value) {
            binding.egaMedicalIdContactPhone2Edit.text = Editable.Factory.getInstance().newEditable(value)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // All seven fields share one listener, so a change in any one of them runs the same
            // check again.
            listOf(
                egaMedicalIdContactTitleEdit,
                egaMedicalIdContactSalutationEdit,
                egaMedicalIdContactRelationshipEdit,
                egaMedicalIdContactSurnameEdit,
                egaMedicalIdContactFirstNameEdit,
                egaMedicalIdContactPhone1Edit,
                egaMedicalIdContactPhone2Edit
            ).forEach { it.doAfterTextChanged { presenter.checkIfOneFieldIsSet() } }
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.bind(this)
    }

    override fun onStop() {
        presenter.unbind()
        super.onStop()
    }

    /**
     * The new and edit cases use the same section title.
     */
    override fun setTitleForNewEmergencyContact() {
        bottomSheet()?.title = getString(R.string.ega_medical_id_contacts_sectiontitle)
    }

    override fun setTitleForEditEmergencyContact() {
        bottomSheet()?.title = getString(R.string.ega_medical_id_contacts_sectiontitle)
    }

    /**
     * Passes the state chosen by the presenter to the sheet's bottom bar. The FAB handler below
     * then reads that same state.
     */
    override fun setBottomBarState(state: BottomBarState) = bottomSheetBarState(state)

    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean {
        // The add button only acts while at least one field is filled.
        if (bottomSheet.bottomBarState is BottomBarState.Text) {
            presenter.onNext()
        }
        return true
    }

    override fun navigateToBack() {
        triggerBackPress()
    }
}
