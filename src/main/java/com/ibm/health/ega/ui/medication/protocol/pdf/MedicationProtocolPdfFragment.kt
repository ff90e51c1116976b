/*
 * Shows a generated medication intake-history report as a PDF attachment inside a bottom sheet and
 * lets the user open or share it. The composition id comes from the navigation arguments and feeds
 * a lazily built presenter. The presenter is bound in onStart and unbound in onStop. Tapping the
 * attachment hands fileName to the presenter, and the bottom-sheet button shows a share warning
 * whose confirmation leads to exportPDF. The implemented MedicationProtocolPdfView methods update
 * the loading state, open the file or share the cached PDF.
 */
package com.ibm.health.ega.ui.medication.protocol.pdf

import android.os.Bundle
import android.view.View
import com.ibm.ega.document.file.FileType
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.common.utils.MimeType
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.util.Constants
import com.ibm.health.ega.ui.databinding.EgaMedicationProtocolPdfBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.HuiAttachment
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.util.FileUtils
import com.ibm.health.ui.util.formatted
import java.io.File
import java.time.LocalDate

class MedicationProtocolPdfFragment :
    CommonBaseFragment(),
    MedicationProtocolPdfView {

    private val binding by viewBinding(EgaMedicationProtocolPdfBinding::inflate)

    /**
     * Lazy, so the dependencies and the navigation arguments are first read in onStart, when the
     * fragment is attached.
     */
    private val presenter by lazy {
        MedicationProtocolPdfPresenter(
            compositionId,
            getEgaDeps(this).pdfSaver(),
            getEgaDeps(this).medication.protocolPdfDrawer(),
            getEgaDeps(this).medication.getMedicationProtocolUseCase(),
            scheduler = getEgaDeps(this).schedulerProvider
        )
    }

    private val compositionId by lazy {
        getArgs<MedicationProtocolPdfFragmentNav>().compositionId
    }

    override val yesString: String
        get() = getString(R.string.ega_yes)

    /**
     * The safe calls make both settings do nothing when the fragment is not hosted in a bottom
     * sheet.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bottomSheet()?.contentMode = BottomSheet.ContentMode.MATCH_PARENT
        bottomSheet()?.title = getString(R.string.ega_medication_plan_export_intake_history_document_creation_message)
    }

    override fun onStart() {
        super.onStart()

        // Set before bind so presenter callbacks that use fileName see it initialized; it is
        // recomputed on every start, so the date part follows the current day.
        fileName = requireContext().getString(
            R.string.ega_medication_plan_intake_history_report_file_name, LocalDate.now().formatted()
        )

        presenter.bind(this)
    }

    override fun onStop() {
        // Unbinding before super.onStop keeps the bind and unbind calls paired across start and
        // stop cycles.
        presenter.unbind()

        super.onStop()
    }

    /**
     * No export starts here; only the positive action of the warning dialog leads to exportPDF.
     */
    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean {
        showShareSecurityHint()

        return true
    }

    /**
     * While loading, the bar shows a progress state; otherwise it shows the send-PDF label.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            bottomSheetBarState(BottomSheet.BottomBarState.Loading)
        } else {
            bottomSheetBarState(
                BottomSheet.BottomBarState.Text(getString(R.string.ega_medication_plan_export_intake_history_send_PDF))
            )
        }
    }

    override fun showPDF(file: File) {
        FileUtils.openFileInExternalViewer(requireActivity(), file, MimeType(FileType.PDF.mimeType))
    }

    override fun setupPdfAttachment() {
        // Skips building the attachment when the fragment has no context, so a late callback
        // cannot call getString on a detached fragment.
        if (context != null) {
            val medicationProtocolPdfAttachment = HuiAttachment.Attachment(
                icon = HuiAttachment.IconType.getIconType(HuiAttachment.IconType.PDF.rawType),
                actionIcon = null,
                fileName = fileName,
                onClickListener = { presenter.onShowPdfClicked(fileName) },
                onActionClickListener = { }
            )

            binding.egaMedicationProtocolPdfAttachment.apply {
                // The attachment type reuses the icon's rawType, so the label and the single
                // attachment share the PDF icon type.
                setAttachmentType(HuiAttachment.AttachmentType(
                    getString(R.string.ega_document_attachment_label), medicationProtocolPdfAttachment.icon.rawType
                ))
                setAttachments(listOf(medicationProtocolPdfAttachment))
            }
        }
    }
    override fun onExportPdfReady() {
        // Shares the file named fileName plus ".pdf" in the directory from Constants.getCacheDir.
        FileUtils.shareFile(requireActivity(), File(Constants.getCacheDir(requireContext()), "$fileName.pdf"), FileType.PDF.mimeType)
    }

    private fun showShareSecurityHint() {
        // The positive action locates the fragment through the hierarchy of its lambda argument
        // instead of capturing this; if no fragment is found, nothing is exported.
        showDialog(
            EgaDialog.Message(
                titleRes = R.string.ega_share_alert_title,
                positiveButtonText = R.string.ega_ok,
                negativeButtonText = R.string.ega_cancel,
                messageRes = R.string.ega_share_alert_message,
                positiveAction = {
                    it.findInHierarchyOrNull<MedicationProtocolPdfFragment>()?.exportPDF()
                }
            )
        )
    }

    /**
     * Internal so the dialog's positive action can call it.
     */
    internal fun exportPDF() {
        presenter.onExportPdfClicked(fileName)
    }

    /**
     * Reading this before the first onStart throws UninitializedPropertyAccessException.
     */
    lateinit var fileName: String
}
