/*
 * Drives a screen that adds or edits one emergency contact inside the stored medical-ID entity. A
 * non-null position means edit mode: afterBind loads the entity and fills the view from the
 * contact at that index, while a null position starts an empty form for a new contact. In both
 * modes the view's text fields are the working state. onNext reads those fields back into an
 * EmergencyContact, writes it through store.update, and navigates back once the update succeeds.
 * Load and save failures are logged and passed to view.onError.
 */
package com.ibm.health.ega.ui.medicalId.entryflow.emergencyContact

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.medicalid.models.item.EmergencyContact
import com.ibm.ega.medicalid.models.item.PhoneNumber
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.medicalId.MedicalIdEntity
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.util.getString
import io.reactivex.rxkotlin.subscribeBy

internal class EmergencyContactPresenter(
    private val position: Int?,
    private val store: EntityStore<MedicalIdEntity>,
    private val scheduler: SchedulerProvider
) : BasePresenter<EmergencyContactView>() {

    override fun afterBind(view: EmergencyContactView) {
        // The title and the add-button state are set at once, before the asynchronous load below
        // finishes.
        setTitle(position)
        checkIfOneFieldIsSet()
        position?.let {
            addDisposable(
                store.load()
                    .applySchedulers(scheduler)
                    .subscribeBy(
                        onError = {
                            Lumber.e(it)
                            view?.onError(it)
                        },
                        onSuccess = { medicalIdEntity ->
                            medicalIdEntity
                                .emergencyContacts
                                .getOrNull(position)
                                ?.let {
                                    populateUI(it, view)
                                }
                        }
                    )
            )
        }
    }

    // The add button stays disabled while every field is blank
    fun checkIfOneFieldIsSet() {
        // isBlank treats whitespace-only input as empty, so a field holding only spaces does not
        // enable the button.
        view?.let {
            if (it.title.isBlank() &&
                it.salutation.isBlank() &&
                it.relationship.isBlank() &&
                it.familyName.isBlank() &&
                it.givenName.isBlank() &&
                it.phoneNumber1.isBlank() &&
                it.phoneNumber2.isBlank()
            ) {
                view?.setBottomBarState(BottomSheet.BottomBarState.TextDisabled(getString(R.string.ega_add)))
            } else {
                view?.setBottomBarState(BottomSheet.BottomBarState.Text(getString(R.string.ega_add)))
            }
        }
    }

    /**
     * Null fields in the stored contact are skipped and leave the view's current text in place.
     * Only the first two phone numbers are shown; any later entries are not displayed.
     */
    private fun populateUI(emergencyContact: EmergencyContact, view: EmergencyContactView) {
        emergencyContact.familyName?.let { view.familyName = it }
        emergencyContact.givenName?.let { view.givenName = it }
        emergencyContact.salutation?.let { view.salutation = it }
        emergencyContact.title?.let { view.title = it }
        emergencyContact.label?.let { view.relationship = it }
        emergencyContact.phoneNumbers.getOrNull(0)?.let {
            it.phoneNumber?.let { view.phoneNumber1 = it }
        }
        emergencyContact.phoneNumbers.getOrNull(1)?.let {
            it.phoneNumber?.let { view.phoneNumber2 = it }
        }
    }

    fun onNext() {
        addDisposable(
            store.update {
                // Edit mode copies the list and replaces the entry at position; MutableList.set
                // requires position to be below the current list size.
                if (position != null) {
                    it.copy(
                        emergencyContacts = it.emergencyContacts.toMutableList()
                            .apply {
                                set(position, getEmergencyContact())
                            }
                            .toList()
                    )
                } else {
                    // New contacts are appended at the end of the list.
                    it.copy(emergencyContacts = it.emergencyContacts.plus(getEmergencyContact()))
                }
            }.applySchedulers(scheduler)
                .subscribeBy(
                    onError = {
                        Lumber.e(it)
                        view?.onError(it)
                    },
                    onSuccess = {
                        view?.navigateToBack()
                    }
                )
        )
    }

    private fun setTitle(position: Int?) {
        if (position != null) {
            view?.setTitleForEditEmergencyContact()
        } else {
            view?.setTitleForNewEmergencyContact()
        }
    }

    /**
     * Title and both phone numbers fall back to "" when no view is bound, while the other fields
     * stay null. Both phone slots are always stored, even when blank, so every saved contact has
     * exactly two PhoneNumber entries.
     */
    private fun getEmergencyContact(): EmergencyContact {
        val givenName = view?.givenName
        val title = view?.title ?: ""
        val familyName = view?.familyName
        val salutation = view?.salutation
        val label = view?.relationship
        val phoneNumber1 = view?.phoneNumber1 ?: ""
        val phoneNumber2 = view?.phoneNumber2 ?: ""
        val phoneNumbers = listOf(
            PhoneNumber(phoneNumber1),
            PhoneNumber(phoneNumber2)
        )
        return EmergencyContact(
            salutation = salutation,
            title = title,
            givenName = givenName,
            familyName = familyName,
            label = label,
            phoneNumbers = phoneNumbers
        )
    }
}
