/*
 * Drives the profile settings screen: on each bind it loads the user profile, fills the view and
 * sets the info link. Profile loading passes the inherited key subject to GetProfileUseCase, and
 * every result reaches the view through getView(), with subscriptions disposed on unbind. The age
 * and gender delete returns two consent statuses that choose between a plain confirm dialog and a
 * warning listing the services. Confirming deletes extended data and reloads the profile. PDF and
 * JPEG descriptors handed in while unbound are kept and saved on the next bind.
 */
package com.ibm.health.ega.ui.settings.profile

import android.os.ParcelFileDescriptor

import androidx.fragment.app.DialogFragment

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.communication.models.items.ConsentStatus
import com.ibm.ega.android.profile.EgaGetOrGenerateKeyUseCase
import com.ibm.ega.android.profile.model.item.userprofile.UserProfile
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.contract.ConsentTextRepository
import com.ibm.health.contract.InfoContent
import com.ibm.health.contract.InsuranceChecker
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.authentication.registration.usecase.ExportKeyUseCase
import com.ibm.health.ega.ui.authentication.requiredactions.key.save.SecurityKeyExportPresenter
import com.ibm.health.ega.ui.common.barcodescan.QRCodeUtil
import com.ibm.health.ega.ui.common.util.applySchedulers
import com.ibm.health.ega.ui.settings.profile.presentation.ProfilePresentation
import com.ibm.health.ega.ui.settings.profile.usecases.DeleteAgeAndGenderUseCase
import com.ibm.health.ega.ui.settings.profile.usecases.DeleteExtendedCoreDataUseCase
import com.ibm.health.ega.ui.settings.profile.usecases.GetProfileUseCase
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.util.getString

import io.reactivex.rxkotlin.subscribeBy

import java.time.LocalDate
import java.time.temporal.ChronoUnit

class ProfilePresenter(
    qrCodeUtil: QRCodeUtil,
    keyUseCase: EgaGetOrGenerateKeyUseCase,
    exportKeyUseCase: ExportKeyUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    private val deleteAgeAndGenderUseCase: DeleteAgeAndGenderUseCase,
    private val deleteExtendedCoreDataUseCase: DeleteExtendedCoreDataUseCase,
    private val textRepository: ConsentTextRepository,
    private val scheduler: SchedulerProvider,
    insuranceChecker: InsuranceChecker
) : SecurityKeyExportPresenter<ProfileView>(
    exportKeyUseCase,
    keyUseCase,
    qrCodeUtil,
    scheduler
),
    InsuranceChecker by insuranceChecker {

    /**
     * These hold descriptors from onPdfDocumentCreated and onJpegDocumentCreated until afterBind
     * uses them; null means nothing is pending.
     */
    private var jpegDescriptor: ParcelFileDescriptor? = null
    private var pdfDescriptor: ParcelFileDescriptor? = null

    override fun afterBind(view: ProfileView) {
        super.afterBind(view)
        getProfileData()
        setLearnMoreLink()

        // Each pending descriptor is passed to the inherited save call once and then cleared, so a
        // later rebind does not save it again.
        pdfDescriptor?.let {
            savePdf(it)
            pdfDescriptor = null
        }
        jpegDescriptor?.let {
            saveJpeg(it)
            jpegDescriptor = null
        }
    }

    /**
     * The single result is a pair of consent statuses. It goes to displayConsentResult to choose
     * the follow-up dialog, and errors go to the view's onError.
     */
    fun onDeleteAgeAndGender() {
        deleteAgeAndGenderUseCase.execute()
            .applySchedulers(scheduler)
            .toggleLoading { getView()?.setLoading(it) }
            .subscribeBy(onError = { getView()?.onError(it) }, onSuccess = ::displayConsentResult)
            .disposeOnUnbind()
    }

    fun onSaveSecurityKey() = getView()?.showBottomSheet()

    /**
     * This runs on every bind and again after deletePersonalData completes. Loading is signalled
     * through loadingSubject rather than toggleLoading.
     */
    internal fun getProfileData() {
        getProfileUseCase.execute(this.keyGeneratedSubject)
            .wrapWithDelayedLoading(loadingSubject, scheduler)
            .applySchedulers(scheduler)
            .subscribeBy(
                onError = { getView()?.onError(it) },
                onSuccess = ::displayProfileData
            )
            .disposeOnUnbind()
    }

    fun setLearnMoreLink() =
        getView()?.setLearnMoreLink(textRepository.getExternalInfoUrl(InfoContent.PERSONAL_INFO))

    /**
     * The use case completes without a value, so the profile is reloaded to refresh the screen
     * after the deletion.
     */
    private fun deletePersonalData() {
        deleteExtendedCoreDataUseCase.execute()
            .applySchedulers(scheduler)
            .subscribeBy(onError = { getView()?.onError(it) }, onComplete = ::getProfileData)
            .disposeOnUnbind()
    }

    /**
     * The positive action looks the presenter up through the dialog's fragment hierarchy instead
     * of calling this instance. That way the delete runs on the presenter of whichever
     * ProfileFragment hosts the dialog.
     */
    private fun showConfirmDeletePersonalDataDialog() {
        getView()?.showDialog(
            EgaDialog.Delete(
                messageRes = R.string.ega_delete_personal_data_alert_message,
                titleRes = R.string.ega_delete_personal_data_alert_title,
                positiveAction = { findActivePresenter(it)?.deletePersonalData() }
            )
        )
    }

    private fun showWarningDeletePersonalDataDialog(thirdPartyApps: List<String>) {
        getView()?.showDialog(
            EgaDialog.Alert(
                titleRes = R.string.ega_delete_personal_data_any_service_alert_title,
                message1Res = R.string.ega_delete_personal_data_any_service_alert_message,
                message2 = thirdPartyApps.joinToString(THIRD_PARTY_APPS_SEPARATOR),
                positiveButtonText = R.string.ega_entry_delete_label,
                positiveAction = { findActivePresenter(it)?.deletePersonalData() }
            )
        )
    }

    /**
     * This returns null when the dialog has no ProfileFragment in its hierarchy, and then the
     * dialog's positive action does nothing.
     */
    private fun findActivePresenter(dialog: DialogFragment): ProfilePresenter? {
        val fragment = dialog.findInHierarchyOrNull<ProfileFragment>()
        return fragment?.presenter
    }

    /**
     * Name and insurance number are shown only when both are non-empty; null counts as empty. The
     * personal-data container is hidden first and reopened by displayAgeAndGender only when age
     * and gender are known, so keep this order.
     */
    internal fun displayProfileData(presentation: ProfilePresentation) {
        val name = presentation.info.name?.text ?: ""
        val insuranceNumber = presentation.info.insuranceNumber ?: ""
        if (name.isNotEmpty() && insuranceNumber.isNotEmpty()) {
            getView()?.setFullname(name)
            getView()?.showSignInDataContainer()
            getView()?.setInsuranceNumber(insuranceNumber)
        }
        getView()?.setClientNumber(presentation.info.id)
        getView()?.hidePersonalDataContainer()
        displayAgeAndGender(presentation.info)
    }

    private fun displayAgeAndGender(profile: UserProfile) {
        // Both birth date and gender are required; if either is null, the age and gender row is
        // hidden.
        if (profile.birthDate != null && profile.gender != null) {
            val age = getAge(profile.birthDate!!)
            getView()?.showPersonalDataContainer()
            getView()?.setAgeAndGender(age, profile.gender!!)
        } else {
            getView()?.hideAgeAndGender()
        }
    }

    /**
     * Example: (GRANTED, anything else) lists only the immunization service title and shows the
     * warning. A null pair, or one with no GRANTED status, leaves the list empty and shows the
     * confirm dialog.
     */
    internal fun displayConsentResult(consentPair: Pair<ConsentStatus, ConsentStatus>?) {
        val thirdPartyApps = mutableListOf<String?>()
        if (consentPair?.first == ConsentStatus.GRANTED) {
            thirdPartyApps += getString(R.string.ega_immunization_service_title)
        }
        if (consentPair?.second == ConsentStatus.GRANTED) {
            thirdPartyApps += getString(R.string.ega_procedure_service_title)
        }
        if (thirdPartyApps.isEmpty()) {
            showConfirmDeletePersonalDataDialog()
        } else {
            // Titles that getString returned as null are dropped, and the rest are joined one per
            // line.
            showWarningDeletePersonalDataDialog(thirdPartyApps.filterNotNull())
        }
    }

    /**
     * This counts complete years up to the device's current date, so a person one day short of
     * their 30th birthday gets 29.
     */
    private fun getAge(birthDate: LocalDate): Int {
        val today = LocalDate.now()
        return ChronoUnit.YEARS.between(birthDate, today).toInt()
    }

    /**
     * This only stores the descriptor; saving waits for the next afterBind.
     */
    fun onPdfDocumentCreated(descriptor: ParcelFileDescriptor) {
        pdfDescriptor = descriptor
    }

    fun onJpegDocumentCreated(descriptor: ParcelFileDescriptor) {
        jpegDescriptor = descriptor
    }

    companion object {
        private const val THIRD_PARTY_APPS_SEPARATOR = "\n"
    }
}
