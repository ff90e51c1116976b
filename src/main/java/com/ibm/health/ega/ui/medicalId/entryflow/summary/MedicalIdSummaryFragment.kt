/*
 * Shows an editable medical ID summary inside a bottom sheet and implements MedicalIdSummaryView
 * so a presenter can fill and read the form. Each text field's watcher pushes every edit into the
 * presenter's store as a copy of the stored model, and clearing the blood type stores null.
 * Emergency contacts come through an adapter whose callbacks open the contact editor or forward
 * deletions. The presenter is bound in onStart and unbound in onStop, and the bottom bar's button
 * calls presenter.onNext only while it shows the save text, with toggleFabLoading switching it
 * between that text and a loading state.
 */
package com.ibm.health.ega.ui.medicalId.entryflow.summary

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.ibm.ega.medicalid.models.item.EmergencyContact
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.databinding.EgaMedicalIdSummaryBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ega.ui.medicalId.entryflow.bloodlist.BloodType
import com.ibm.health.ega.ui.medicalId.entryflow.bloodlist.BloodType.Companion.getContentDescription
import com.ibm.health.ega.ui.medicalId.entryflow.bloodlist.BloodTypeListFragmentNav
import com.ibm.health.ega.ui.medicalId.entryflow.emergencyContact.EmergencyContactFragmentNav
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.HuiAttachment
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheet.BottomBarState
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate

internal class MedicalIdSummaryFragment : CommonBaseFragment(), MedicalIdSummaryView, BottomSheetDelegate {

    /**
     * Both answer true, asking for a confirmation alert before a back press or a cancel leaves
     * this form.
     */
    override fun shouldShowConfirmationAlertBeforeBackPress() = true
    override fun shouldShowConfirmationAlertBeforeCancelling() = true

    private val binding by viewBinding(EgaMedicalIdSummaryBinding::inflate)
    /**
     * Lazy because getString needs an attached context; the one resolved string is reused by
     * onStart and toggleFabLoading.
     */
    private val saveButtonText by lazy { getString(R.string.ega_common_form_sheet_label_save) }
    override var name: String
        get() = binding.egaMedicalIdNameFieldEdit.text.toString()
        set(value) {
            // Assigning text here fires the TextWatcher added in onViewCreated, so a value set by
            // the presenter is also written back to the store through saveToStore; the other text
            // setters below behave the same way.
            binding.egaMedicalIdNameFieldEdit.text = Editable.Factory.getInstance().newEditable(value)
        }

    override var bloodType: String
        get() = binding.egaBloodTypeField.text
        set(value) {
            binding.egaBloodTypeField.run {
                text = value
                // When BloodType.from does not recognise the value, textA11Y becomes null instead
                // of a content description.
                textA11Y = BloodType.from(value)?.let { bloodType ->
                    bloodType.getContentDescription()
                }
            }
        }

    override var allergies: String
        get() = binding.egaMedicalIdAllergiesFieldEdit.text.toString()
        set(value) {
            binding.egaMedicalIdAllergiesFieldEdit.text = Editable.Factory.getInstance().newEditable(value)
        }

    override var chronicDiseases: String
        get() = binding.egaMedicalIdDiseasesFieldEdit.text.toString()
        set(value) {
            binding.egaMedicalIdDiseasesFieldEdit.text = Editable.Factory.getInstance().newEditable(value)
        }

    override var remarks: String
        get() = binding.egaMedicalIdRemarksFieldEdit.text.toString()
        set(value) {
            binding.egaMedicalIdRemarksFieldEdit.text = Editable.Factory.getInstance().newEditable(value)
        }

    override var additionalInfo: String
        get() = binding.egaMedicalIdAdditionalInfoFieldEdit.text.toString()
        set(value) {
            binding.egaMedicalIdAdditionalInfoFieldEdit.text = Editable.Factory.getInstance().newEditable(value)
        }

    /**
     * Built while the fragment is constructed, but its callbacks reach presenter only when
     * invoked, so the lazy presenter is not created here. A click opens the contact editor for
     * that list position, and a delete passes the contact object itself.
     */
    private val adapter = EmergencyContactListAdapter(object : EmergencyContactListView {

        override fun onClickItem(position: Int) {
            bottomSheet()?.presentOnBottomSheet(EmergencyContactFragmentNav(position).build())
        }

        override fun onDeleteItem(emergencyContact: EmergencyContact) {
            presenter.onDeleteEmergencyContactItem(emergencyContact)
        }
    })

    /**
     * Lazy so the dependencies are looked up only after the fragment is attached; the first access
     * comes from onStart's bind or from a listener.
     */
    internal val presenter by lazy {
        MedicalIdSummaryPresenter(
            getEgaDeps().medicalId.medicalIdWithDocumentsUseCase(),
            getEgaDeps().medicalId.interactor(),
            getEgaDeps().document.interactor(),
            getEgaDeps().medicalId.store,
            getEgaDeps().schedulerProvider
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            egaContactList.apply {
                layoutManager = LinearLayoutManager(context)
                // The qualified this is needed because inside apply the bare name adapter would
                // refer to the RecyclerView's own adapter property.
                adapter = this@MedicalIdSummaryFragment.adapter
            }

            egaMedicalIdContactsButton.setOnClickListener {
                presenter.onEmergencyContactPressed()
            }

            egaBloodTypeField.apply {
                setOnClickListener {
                    presenter.onBloodTypePressed()
                }

                // Clearing empties the visible text and stores bloodType as null rather than an
                // empty string.
                setOnClearAction(
                    onClearClicked = {
                        egaBloodTypeField.text = ""
                        presenter.saveToStore { it.copy(bloodType = null) }
                    }
                )
            }

            // Only afterTextChanged acts: every change, typed or set through the name property,
            // replaces the stored name with the full current text.
            egaMedicalIdNameFieldEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                    // do nothing
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // do nothing
                }

                override fun afterTextChanged(s: Editable?) {
                    presenter.saveToStore { it.copy(name = s.toString()) }
                }
            })

            egaMedicalIdAllergiesFieldEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                    // do nothing
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // do nothing
                }

                override fun afterTextChanged(s: Editable?) {
                    presenter.saveToStore { it.copy(allergies = s.toString()) }
                }
            })

            egaMedicalIdDiseasesFieldEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                    // do nothing
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // do nothing
                }

                override fun afterTextChanged(s: Editable?) {
                    presenter.saveToStore { it.copy(chronicDiseases = s.toString()) }
                }
            })

            egaMedicalIdRemarksFieldEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                    // do nothing
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // do nothing
                }

                override fun afterTextChanged(s: Editable?) {
                    presenter.saveToStore { it.copy(remarks = s.toString()) }
                }
            })

            egaMedicalIdAdditionalInfoFieldEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                    // do nothing
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // do nothing
                }

                override fun afterTextChanged(s: Editable?) {
                    // The view property is additionalInfo, but the stored model field is
                    // additionalInformation.
                    presenter.saveToStore { it.copy(additionalInformation = s.toString()) }
                }
            })
        }

        // Runs after all listeners are wired; with no bottom sheet attached the safe call skips
        // it.
        bottomSheet()?.showCloseButton()
    }

    override fun initDocumentsList(documents: List<HuiAttachment.Attachment>) {
        with(binding) {
            // Title and list share one visibility rule, so both hide together when there are no
            // documents.
            egaMedicalIdSummaryDocumentsTitle.isVisible = documents.isNotEmpty()
            egaMedicalIdSummaryDocumentList.isVisible = documents.isNotEmpty()
            // perform bottom padding only to last item, depending on visibility of documents list
            val paddingBottom = requireContext().resources
                .getDimension(com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_ten).toInt()
            // Only the last visible block gets the bottom padding. With documents, the list gets
            // the attachments and the padding; with an empty list, the additional info field gets
            // it. Left, top and right padding are set to 0 in both cases.
            if (documents.isNotEmpty()) {
                egaMedicalIdSummaryDocumentList.setAttachments(documents)
                egaMedicalIdSummaryDocumentList.setPadding(0, 0, 0, paddingBottom)
            } else {
                egaMedicalIdAdditionalInfoField.setPadding(0, 0, 0, paddingBottom)
            }
        }
    }

    override fun setHeaderForCreateNewMedicalId() {
        // Create and edit differ only in the bottom sheet title string.
        bottomSheet()?.title = getString(R.string.ega_medical_id_add_header_title)
    }

    override fun setHeaderForEditMedicalId() {
        bottomSheet()?.title = getString(R.string.ega_medical_id_add_header_edit_title)
    }

    override fun onStart() {
        super.onStart()
        // Binding in onStart and unbinding in onStop means the presenter only calls into this view
        // while it is started; the bar is then reset to the save text.
        presenter.bind(this)

        bottomSheetBarState(BottomBarState.Text(saveButtonText))
    }

    override fun onStop() {
        // Unbind happens before super.onStop so the presenter is detached before the base class
        // stops.
        presenter.unbind()
        super.onStop()
    }

    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean {
        // Taps while the bar is in its loading state are ignored, so onNext is not triggered again
        // during a save. The method returns true whether or not the tap was acted on.
        if (bottomSheet.bottomBarState is BottomBarState.Text) {
            presenter.onNext()
        }
        return true
    }

    override fun toggleVisibilityAddEmergencyContactButton(visible: Boolean) {
        binding.egaMedicalIdContactsButton.isVisible = visible
    }

    override fun displayEmergencyContactList(emergencyContacts: List<EmergencyContact>) {
        // The adapter is handed the whole list; the click and delete callbacks then refer to items
        // from this list.
        adapter.displayItems(emergencyContacts)
    }

    override fun dismissBottomSheet(refreshRequested: Boolean) {
        // The presenter decides whether a refresh is requested; the flag is passed through
        // unchanged.
        bottomSheet()?.dismissBottomSheet(refreshRequested)
    }

    override fun onBottomSheetDismissActionTriggered() {
        // The base handling runs first, and the presenter is notified afterwards.
        super.onBottomSheetDismissActionTriggered()
        presenter.onBottomSheetDismissed()
    }

    override fun navigateToBloodTypePicker() {
        // Opens the blood type picker on the same bottom sheet, on top of this summary.
        bottomSheet()?.presentOnBottomSheet(BloodTypeListFragmentNav().build())
    }

    override fun navigateToEmergencyContact() {
        // Unlike a list click, no position is passed, so the editor opens for a new contact.
        bottomSheet()?.presentOnBottomSheet(EmergencyContactFragmentNav().build())
    }

    override fun toggleFabLoading(visible: Boolean) {
        // True shows the loading state; false restores the save text, which makes
        // onBottomSheetFabClicked act on taps again.
        if (visible) {
            bottomSheetBarState(BottomBarState.Loading)
        } else {
            bottomSheetBarState(BottomBarState.Text(saveButtonText))
        }
    }

    /**
     * Lets the presenter set any bar state directly, bypassing the save text and loading choice
     * made in toggleFabLoading.
     */
    override fun setBottomBarState(state: BottomBarState) = bottomSheetBarState(state)
}
