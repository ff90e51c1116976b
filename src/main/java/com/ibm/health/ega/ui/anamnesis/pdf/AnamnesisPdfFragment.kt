/*
 * Shows one PDF attachment inside a bottom sheet and reports the user's choice to whichever
 * component implements Contract. Tapping the attachment reports OPEN. The sheet's action button
 * opens a security dialog, and only its positive button reports SHARE. The bottom sheet is found
 * lazily through the navigator; if none is found, the safe-call configuration in onViewCreated
 * does nothing.
 */
package com.ibm.health.ega.ui.anamnesis.pdf

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findFragment
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.databinding.EgaAnamnesisPdfBinding
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.HuiAttachment
import com.ibm.health.ui.bottomsheet.simple.HuiBaseBottomSheetFragment
import com.ibm.health.ui.bottomsheet.simple.HuiBottomSheetDelegate
import com.ibm.health.ui.dialog.EgaDialog

class AnamnesisPdfFragment : CommonBaseFragment(), HuiBottomSheetDelegate {

    private val binding by viewBinding(EgaAnamnesisPdfBinding::inflate)

    interface Contract {
        fun onResult(result: AnamnesisPdfResultAction)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bottomSheet?.configureTitle(getString(R.string.ega_anamnese_send_title_1))
        bottomSheet?.configureTitle(getString(R.string.ega_anamnese_send_PDF))
        bottomSheet?.configureActionButtonText(com.ibm.ibmhealth_ui_common.R.string.hui_share_a11y)
        showAttachment()
    }

    override fun shouldShowConfirmationAlertBeforeCancelling(): Boolean {
        return false
    }

    /**
     * Sharing is not triggered here. It waits for the dialog's positive button, so cancelling the
     * dialog reports nothing.
     */
    override fun onActionButtonClicked(): Boolean {
        showShareSecurityHint()
        return false
    }

    // Looks for a Contract in the fragment hierarchy, then via the navigator, then in the activity.
    private fun getContract(fragment: Fragment): Contract {
        // The lookups run in order and the first non-null Contract wins. If none of the three
        // finds one, error() throws IllegalStateException, so the click callbacks crash when
        // nothing in the hierarchy implements Contract.
        return fragment.findInHierarchyOrNull(0) { it as? Contract }
            ?: fragment.findNavigator().findFragment { it as? Contract }
            ?: fragment.activity as? Contract
            ?: error("ParentFragment or Activity of AnamnesisPdfFragment has to implement Contract")
    }

    private fun showAttachment() {
        val attachment = createAttachment()
        // The type reuses the attachment's own icon rawType, so the label's type always matches
        // the PDF icon chosen in createAttachment.
        val attachmentType = createAttachmentType(attachment)
        binding.egaAnamnesePdfAttachment.setAttachmentType(attachmentType)
        binding.egaAnamnesePdfAttachment.setAttachments(listOf(attachment))
    }

    private fun createAttachmentType(attachment: HuiAttachment.Attachment): HuiAttachment.AttachmentType {
        return HuiAttachment.AttachmentType(
            getString(R.string.ega_document_attachment_label),
            attachment.icon.rawType
        )
    }

    private fun createAttachment(): HuiAttachment.Attachment {
        return HuiAttachment.Attachment(
            HuiAttachment.IconType.getIconType(HuiAttachment.IconType.PDF.rawType),
            null,
            getString(R.string.ega_anamnese_action_card_title),
            {
                // The Contract is resolved only when the attachment is tapped, not when the
                // attachment is built, so the lookup sees the hierarchy as it is at tap time.
                getContract(this).onResult(AnamnesisPdfResultAction.OPEN)
            },
            {}
        )
    }

    private fun showShareSecurityHint() {
        // As with OPEN, the Contract lookup is deferred until the positive button runs.
        val msg = EgaDialog.Message(
            titleRes = R.string.ega_share_alert_title,
            messageRes = R.string.ega_share_alert_message,
            positiveButtonText = R.string.ega_ok,
            negativeButtonText = R.string.ega_cancel,
            positiveAction = {
                getContract(it).onResult(AnamnesisPdfResultAction.SHARE)
            }
        )
        showDialog(msg)
    }

    /**
     * Resolved on first access, which is in onViewCreated. The result, null included, is cached
     * for the fragment's lifetime and not looked up again.
     */
    val bottomSheet: HuiBaseBottomSheetFragment? by lazy {
        val navigator = findNavigator()
        navigator.findFragment { it as? HuiBaseBottomSheetFragment }
    }

    companion object {
        fun createInstance(): AnamnesisPdfFragment {
            return AnamnesisPdfFragment()
        }
    }
}
