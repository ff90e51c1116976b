package com.ibm.health.ega.ui.document.detail

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.contract.receiver.UIReceiverView
import com.ibm.health.ega.ui.medicalcase.util.MedicalCaseTagsView
import com.ibm.health.ui.HuiAttachment
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.dialog.LoadingView
import java.time.ZonedDateTime

/**
 * Access to the UI
 */
interface DocumentDetailView : BaseEvents, MedicalCaseTagsView, UIReceiverView, LoadingView {

    /**
     * Sets the document title and the source of its author
     */
    fun setDetailViewHeaderInfo(title: String?, authorResId: Int)

    /**
     * Provides the attachment for the presentation.
     */
    fun setAttachments(attachments: List<HuiAttachment.SlimAttachment>)

    /**
     * Sets the info label shown for the attachments
     */
    fun setAttachmentsInfoLabel(label: String)

    /**
     * Sets the creation date from the document details
     */
    fun setDateValue(value: String?)

    /**
     * Sets the source string
     */
    fun setSourceValue(value: String?)

    /**
     * Sets the note string
     */
    fun setNoteValue(value: String?)

    /**
     * Sets the medical Id
     */
    fun setMedicalIdValue(id: Int?)

    /**
     * Sets the document type string
     */
    fun setDocTypeValue(value: String?)

    /**
     * Shows or hides the loading indicator
     */
    fun displayLoading(enabled: Boolean)

    /**
     * Closes the current activity
     */
    fun close()

    /**
     * Notifies the view that user clicked on document
     * @param documentId identifier of the document
     */
    fun openDocument(documentId: String)

    /**
     * Shows a dialog with the given `model`
     */
    fun showDialog(model: EgaDialog)


    /**
     * Shows a warning dialog that informing user that file size is to big
     *
     * @param fileSize size of file in MB
     */
    fun showFileSizeWarning(fileSize: Float)


    /**
     * Shows a copy button below the document
     */
    fun showTransferButton()


    /**
     * Shows the copy status below the document
     */
    fun showTransferStatus(copyDate: ZonedDateTime?)

    /**
     * Opens bottom sheet with edit dialogs.
     */
    fun showDocumentEditSheet(documentId: String)
}
