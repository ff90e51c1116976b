/*
 * Shows the profile and security-key screen as the passive view of a ProfilePresenter. The
 * presenter is created lazily, bound in onResume and unbound in onPause, and fills the screen
 * through the ProfileView methods here: name, insurance number, age and gender, fingerprint text,
 * QR image and the learn-more link. Key export starts with the save button. onItemSelected then
 * either opens the system create-document picker, whose result comes back through onActivityResult
 * as a writable descriptor for the presenter, or hands the presenter a cache path to share, which
 * ends in showShareSecurityDialog. Header setup is forwarded unchanged to a
 * DetailHeaderConfigurationDelegate.
 */
package com.ibm.health.ega.ui.settings.profile

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.content.Intent
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.ibm.ega.android.common.model.Gender
import com.ibm.ega.document.file.FileType
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.contract.contractDeps
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.authentication.requiredactions.key.save.bottomsheet.RegistrationKeySaveBottomSheet
import com.ibm.health.ega.ui.common.barcodescan.QRCodeUtil
import com.ibm.health.ega.ui.common.util.Constants
import com.ibm.health.ega.ui.common.util.SecurityKeyUtil
import com.ibm.health.ega.ui.common.util.orHealthConnectResource
import com.ibm.health.ega.ui.databinding.EgaProfileFragmentBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.detailview.header.EgaDetailViewHeader
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfiguration
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfigurationDelegate
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfigurer
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.errorhandling.SharedErrorHandler
import com.ibm.health.ui.popupmenu.EgaPopupMenu.Item
import com.ibm.health.ui.util.FileUtils
import com.ibm.health.ui.util.getSpanned
import com.ibm.health.ui.util.setAccessibilityHeading
import com.ibm.health.ega.ui.authentication.requiredactions.key.save.bottomsheet.ExportedKeyTypePresentation.ExportedKeyType
import java.io.File
import java.util.Locale

class ProfileFragment : CommonBaseFragment(), ProfileView, DetailHeaderConfigurer {
    /**
     * Inflated through the viewBinding delegate, so it may only be read while the fragment's view
     * exists, from onViewCreated onward.
     */
    private val binding by viewBinding(EgaProfileFragmentBinding::inflate)

    /**
     * Receives both configure overloads below, so this fragment holds no header state of its own.
     */
    private val detailHeaderConfigurationDelegate = DetailHeaderConfigurationDelegate()

    /**
     * Lazy, so contractDeps is first read in onViewCreated, when the fragment is attached.
     */
    private val bannerHandler by lazy { contractDeps.bannerHandler }

    /**
     * Built on first access, normally in onResume or a click handler, from the dependency graph
     * reached through getEgaDeps and contractDeps. It is internal and visible for testing so tests
     * can reach the same instance the fragment uses.
     */
    @VisibleForTesting
    internal val presenter: ProfilePresenter by lazy {
        ProfilePresenter(
            qrCodeUtil = getEgaDeps().qrCodeUtil,
            keyUseCase = getEgaDeps().profile.getOrGenerateKeyUseCase(),
            exportKeyUseCase = getEgaDeps().useCases.exportKeyUseCase(),
            getProfileUseCase = getEgaDeps().useCases.getProfileUseCase(),
            deleteAgeAndGenderUseCase = getEgaDeps().useCases.deleteAgeAndGenderUseCase(),
            deleteExtendedCoreDataUseCase = getEgaDeps().useCases.deleteExtendedCoreDataUseCase(),
            textRepository = contractDeps.textRepository,
            scheduler = getEgaDeps().schedulerProvider,
            insuranceChecker = getEgaDeps().insuranceChecker()
        )
    }

    /**
     * Wires the static parts of the screen once per view. Data-dependent content comes later
     * through the presenter after bind in onResume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            egaProfileHeader.setupToolbar(this@ProfileFragment)
            egaProfileHeader.setMenuVisibility(false)
            // The focus request runs in the fragment's lifecycleScope, so it stops when that
            // lifecycle ends.
            egaProfileHeader.requestTitleAccessibilityFocus(lifecycleScope)
            bannerHandler.configureActionHeaderBanner(egaProfileHeader.bannerContainer, this@ProfileFragment)

            egaProfileSaveKeyBtn.setOnClickListener {
                presenter.onSaveSecurityKey()
            }

            // The icon on the age and gender row asks the presenter to delete that data; the
            // fragment does not hide the row itself here.
            egaProfilePersonalDataAgeGender.setIconAction {
                presenter.onDeleteAgeAndGender()
            }

            // orHealthConnectResource picks one of the two string resources; the same helper
            // chooses the client-number label below.
            egaProfileEgadataTitle.setText(
                orHealthConnectResource(
                    res = R.string.ega_settings_egadata_section_title,
                    alternativeRes = R.string.ega_settings_egadata_section_title_2021
                )
            )

            egaProfileEgadataTitle.setAccessibilityHeading()

            egaProfileSignindataClientNumber.setTitle(getString(orHealthConnectResource(
                res = R.string.ega_settings_egadata_egaid_label,
                alternativeRes = R.string.ega_settings_egadata_egaid_label_2021
            )))
        }
    }

    /**
     * Binding happens on every resume, and it must come before getInsuranceAlternative is used.
     * That call returns either the gkv or the pkv resource id, and the result is rendered as
     * spanned text.
     */
    override fun onResume() {
        super.onResume()
        presenter.bind(this)
        val descResId = presenter.getInsuranceAlternative(
            gkv = R.string.ega_settings_signindata_description_GKV,
            pkv = R.string.ega_settings_signindata_description_PKV
        )
        val hintDetailsResId = presenter.getInsuranceAlternative(
            gkv = R.string.ega_settings_signindata_hint_description_GKV,
            pkv = R.string.ega_settings_signindata_hint_description_PKV
        )
        binding.apply {
            egaProfileSignindataDescription.text = descResId.getSpanned()
            egaProfileSignindataHintDescription.text = hintDetailsResId.getSpanned()
            egaProfileSecurityKeyTitle.setAccessibilityHeading()
        }
    }

    /**
     * Unbinding happens before super.onPause, so the bind and unbind calls stay paired across
     * every resume and pause.
     */
    override fun onPause() {
        presenter.unbind()
        super.onPause()
    }

    /**
     * Only RESULT_OK is handled, so a cancelled picker does nothing. The two request codes differ,
     * so at most one branch runs per result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CREATE_PDF && resultCode == Activity.RESULT_OK) {
            handleDocumentCreated(data) { presenter.onPdfDocumentCreated(it) }
        }
        if (requestCode == REQUEST_CODE_CREATE_JPEG && resultCode == Activity.RESULT_OK) {
            handleDocumentCreated(data) { presenter.onJpegDocumentCreated(it) }
        }
    }

    /**
     * [handleDocumentCreated] performs necessary action on
     * document which is created from Android Document Provider Activity.
     *
     * @param data will be an [Intent] object which is result of Android Document Provider Activity.
     * @param onDocumentCreated will be a closure function which needs a [ParcelFileDescriptor]
     * as its parameter. If we have a non-null [ParcelFileDescriptor]
     * closure function will be called with that [ParcelFileDescriptor].
     */
    private fun handleDocumentCreated(
        data: Intent?,
        onDocumentCreated: (ParcelFileDescriptor) -> Unit
    ) {
        // The result is null if the intent or its uri is missing or the fragment has no activity;
        // in those cases the callback is skipped. The descriptor is opened in write mode and is
        // not closed here, so closing it is left to the callback.
        val pfd: ParcelFileDescriptor? = data?.data?.let { returnUri ->
            activity?.contentResolver?.openFileDescriptor(returnUri, MODE_WRITE)
        }
        pfd?.let(onDocumentCreated)
    }

    override fun setFullname(fullName: String) {
        binding.egaProfileSignindataName.setValue(fullName)
    }

    override fun setInsuranceNumber(insuranceNumber: String) {
        binding.egaProfileSignindataInsuranceNumber.setValue(insuranceNumber)
    }

    override fun setAgeAndGender(age: Int, gender: Gender) {
        val genderStringResId = when (gender) {
            Gender.MALE -> R.string.ega_gender_male
            Gender.FEMALE -> R.string.ega_gender_female
            Gender.DIVERSE -> R.string.ega_gender_diverse
            Gender.UNSPECIFIED -> R.string.ega_gender_unspecified
        }
        // Lowercased with Locale.ROOT so the result does not depend on the device locale.
        val genderString = getString(genderStringResId).toLowerCase(Locale.ROOT)

        // For example, age 42 with an ega_age_years text of "years" and a female gender gives "42
        // years, female".
        val ageAndgender = "$age ${getString(R.string.ega_age_years)}, $genderString"
        binding.apply {
            // The row is made visible again because hideAgeAndGender may have set it to GONE
            // earlier.
            egaProfilePersonalDataAgeGender.visibility = View.VISIBLE
            egaProfilePersonalDataAgeGender.setValue(ageAndgender)
        }
    }

    /**
     * A null client number is passed straight to setValue.
     */
    override fun setClientNumber(clientNumber: String?) {
        binding.egaProfileSignindataClientNumber.setValue(clientNumber)
    }

    override fun showSignInDataContainer() {
        binding.egaProfileSignindataContainer.visibility = View.VISIBLE
    }

    override fun showPersonalDataContainer() {
        binding.egaProfilePersonalDataContainer.visibility = View.VISIBLE
    }

    override fun hidePersonalDataContainer() {
        binding.egaProfilePersonalDataContainer.visibility = View.GONE
    }

    override fun hideAgeAndGender() {
        binding.egaProfilePersonalDataAgeGender.visibility = View.GONE
    }

    /**
     * The raw hex fingerprint is reformatted by SecurityKeyUtil.getCodeInChunks before it is
     * shown.
     */
    override fun setFingerPrintText(fingerprintHexString: String) {
        binding.egaProfileFingerprintText.text =
            SecurityKeyUtil.getCodeInChunks(fingerprintHexString)
    }

    override fun setQrImage(fingerprintHexString: String, qrCodeUtil: QRCodeUtil) {
        // The same pixel size is used for width and height, so the generated QR bitmap is square.
        val qrCodeSideLength = resources.getDimensionPixelSize(
            R.dimen.ega_hui_registration_key_save_qr_code_size
        )

        val bitmap = qrCodeUtil.generateQrCode(
            content = fingerprintHexString,
            width = qrCodeSideLength,
            height = qrCodeSideLength
        )
        binding.egaProfileQrImage.setImageBitmap(bitmap)
    }

    override fun setLearnMoreLink(link: String) {
        binding.egaProfileLearnMoreBtn
            .setUrlAction(
                text = getString(R.string.ega_settings_securitykey_morelink_label),
                link = link
            )
    }

    override fun showBottomSheet() {
        findNavigator().push(RegistrationKeySaveBottomSheet())
    }

    /**
     * The dialog cannot be dismissed, so the user must pick a button. OK shares the file with the
     * file type's mime type; Cancel deletes the file. After a share, the file stays in place.
     */
    override fun showShareSecurityDialog(file: File, fileType: FileType) {
        val shareQrCodeMessage = EgaDialog.Message(
            titleRes = R.string.ega_share_alert_title,
            messageRes = R.string.ega_share_key_alert_message,
            positiveButtonText = R.string.ega_ok,
            negativeButtonText = R.string.ega_cancel,
            positiveAction = { dialog ->
                val activity = dialog.requireActivity()
                FileUtils.shareFile(activity, file, fileType.mimeType)
            },
            negativeAction = {
                file.delete()
            },
            cancelable = false
        )
        showDialog(shareQrCodeMessage)
    }

    /**
     * A single-button confirmation with no action attached to OK.
     */
    override fun showSaveSuccessDialog() {
        val successMessage = EgaDialog.Message(
            titleRes = R.string.ega_settings_export_local_label,
            messageRes = R.string.ega_registration_save_key_success_message,
            positiveButtonText = R.string.ega_ok
        )
        showDialog(successMessage)
    }

    /**
     * Builds a view from the key bitmap and hex text. requireContext throws if the fragment is
     * detached.
     */
    override fun getPDFView(bitmap: Bitmap, hex: String): View =
        SecurityKeyUtil.getPDFView(bitmap, hex, requireContext())

    /**
     * Like getPDFView, but it also needs the activity's windowManager, so it throws if no activity
     * is attached.
     */
    override fun getBitmapView(bitmap: Bitmap, hex: String): View =
        SecurityKeyUtil.getBitmapView(bitmap, hex, requireContext(), requireActivity().windowManager)

    /**
     * The save types go through the system document picker and finish in onActivityResult. The
     * share types pass a cache-directory path straight to the presenter.
     */
    override fun onItemSelected(exportedKeyType: ExportedKeyType) {
        val fileName = createFileNameDependingOn(exportedKeyType)
        when (exportedKeyType) {
            ExportedKeyType.PDF_SAVE -> {
                startDocumentActivity(FileType.PDF.mimeType, fileName, REQUEST_CODE_CREATE_PDF)
            }
            ExportedKeyType.PHOTO_SAVE -> {
                startDocumentActivity(FileType.JPEG.mimeType, fileName, REQUEST_CODE_CREATE_JPEG)
            }
            ExportedKeyType.PDF_SHARE -> {
                presenter.sharePdf(fileName)
            }
            ExportedKeyType.PHOTO_SHARE -> {
                presenter.shareJpeg(fileName)
            }
        }
    }

    /**
     * CATEGORY_OPENABLE makes the returned uri openable, which openFileDescriptor in
     * handleDocumentCreated relies on. EXTRA_TITLE only suggests a name the user may change, and
     * requestCode tells onActivityResult which type was requested.
     */
    private fun startDocumentActivity(type: String, fileName: String, requestCode: Int) {
        Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            this.type = type
            putExtra(Intent.EXTRA_TITLE, fileName)
            startActivityForResult(this, requestCode)
        }
    }

    /**
     * [createFileNameDependingOn] is a function that creates a fileName for given
     * [ExportedKeyType]. If [exportedKeyType] is for jpeg, the extension
     * of fileName will also be jpeg.
     *
     * @return file name path with extension that inherited from [getString] is PDF or JPEG
     * depending on [ExportedKeyType].
     */
    private fun createFileNameDependingOn(exportedKeyType: ExportedKeyType): String {
        val pdfFileName = orHealthConnectResource(
            res = R.string.ega_registration_key_pdfgeneration_filename,
            alternativeRes = R.string.ega_registration_key_pdfgeneration_filename_2021
        ).let { getString(it) }

        // The name is cut at its first dot, so "key.pdf" becomes "key.jpeg" and "my.key.pdf"
        // becomes "my.jpeg". A name with no dot gets ".jpeg" appended.
        val jpegFileName = "${pdfFileName.substringBefore(".")}.jpeg"

        val fileName = when (exportedKeyType) {
            ExportedKeyType.PDF_SAVE -> pdfFileName
            ExportedKeyType.PHOTO_SAVE -> jpegFileName
            // The share variants are absolute paths inside the cache directory; the save variants
            // are only display names for the picker.
            ExportedKeyType.PDF_SHARE -> "${Constants.getCacheDir(requireActivity().applicationContext)}/$pdfFileName"
            ExportedKeyType.PHOTO_SHARE -> "${Constants.getCacheDir(requireActivity().applicationContext)}/$jpegFileName"
        }
        return fileName
    }

    /**
     * In the positive action, this is the dialog, so OK finishes the activity the dialog is
     * attached to, if there is one.
     */
    override fun onError(error: Throwable) {
        SharedErrorHandler.onError(
            fragmentManager = childFragmentManager,
            error = error,
            positiveAction = { val dialog = this
                dialog.activity?.finish()
            }
        )
    }

    override fun configure(configuration: DetailHeaderConfiguration, menuItems: List<Item>, menuItemActions: (Item) -> Unit, header: EgaDetailViewHeader, activity: AppCompatActivity, listener: EgaDetailViewHeader.BackButtonListener?) {
        detailHeaderConfigurationDelegate.configure(configuration, menuItems, menuItemActions, header, activity, listener)
    }

    override fun configure(configuration: DetailHeaderConfiguration, menuItems: List<Item>, menuItemActions: (Item) -> Unit, header: EgaDetailViewHeader, fragment: Fragment, listener: EgaDetailViewHeader.BackButtonListener?) {
        detailHeaderConfigurationDelegate.configure(configuration, menuItems, menuItemActions, header, fragment, listener)
    }

    companion object {
        /**
         * Write-only mode for openFileDescriptor in handleDocumentCreated.
         */
        private const val MODE_WRITE = "w"
        /**
         * The PDF and JPEG request codes must differ so that onActivityResult can tell the two
         * results apart.
         */
        private const val REQUEST_CODE_CREATE_PDF = 639
        private const val REQUEST_CODE_CREATE_JPEG = 104
    }
}
