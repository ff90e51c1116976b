/*
 * Turns a Document and the full list of medical cases into a DocumentDetailPresentation for the
 * detail screen. toPresentation builds the model in one pass and hands two jobs to private
 * helpers: translating the file type and filtering the medical cases. The only state it reads is
 * the feature config provider, which it checks on each call to decide whether to fill the medical
 * ID.
 */
package com.ibm.health.ega.ui.document.detail.presentation

import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.document.file.FileType
import com.ibm.ega.document.models.document.Document
import com.ibm.ega.medicalcase.models.item.MedicalCase
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.util.getSource
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import com.ibm.health.ui.HuiAttachment
import com.ibm.health.ui.HuiAttachment.FileType as AttachmentFileType
import com.ibm.health.ui.MedicalCaseEntryPresentation
import com.ibm.health.ui.util.toDayMonthYearDate

/**
 * Maps the model to the pres models.
 *
 * @property featureConfigProvider Provider for Configuration
 */
class DocumentDetailPresentationMapper(private val featureConfigProvider: EgaFeatureConfigProvider) {
    /**
     * Maps a document model to a presentation model
     *
     * @param document model to map
     * @param medicalCases list of all medical cases.
     */
    fun toPresentation(document: Document, medicalCases: List<MedicalCase>) =
        with(document) {
            // The document always gives exactly one attachment, and its info label is the file
            // type's extension. A missing meta or author falls back to the unknown string
            // resource.
            DocumentDetailPresentation(
                title = title,
                sourceResId = meta?.author?.getSource() ?: R.string.ega_unknown,
                attachment = listOf(
                    HuiAttachment.SlimAttachment(
                        documentId = provideIdentifier(),
                        fileName = fileName,
                        fileType = mapToAttachmentFileType(fileType),
                    )
                ),
                attachmentsInfoLabel = fileType.extension,
                creationDateString = creationDate?.toDayMonthYearDate(),
                medicalId = if (featureConfigProvider.checkIfActivated(EgaFeature.MedicalId)) {
                    (if (medicalId) R.string.ega_yes else R.string.ega_no)
                } else {
                    // With the MedicalId feature off, the presentation carries null instead of a
                    // yes or no string resource.
                    null
                },
                docTypeValue = documentType?.text,
                origin = origin?.text,
                note = note,
                document = document,
                medicalCases = mapMedicalCases(medicalCases),
                copied = copied,
                copyDate = copyDate
            )
        }

    /**
     * Maps each listed document file type to the attachment file type of the same name, and any
     * other value to UNKNOWN.
     */
    @Suppress("DuplicatedCode")
    private fun mapToAttachmentFileType(fileType: FileType): AttachmentFileType =
        when (fileType) {
            FileType.JPEG -> AttachmentFileType.JPEG
            FileType.JPG -> AttachmentFileType.JPG
            FileType.PNG -> AttachmentFileType.PNG
            FileType.GIF -> AttachmentFileType.GIF
            FileType.WEBP -> AttachmentFileType.WEBP
            FileType.PDF -> AttachmentFileType.PDF
            FileType.PKCS7MIME -> AttachmentFileType.PKCS7MIME
            else -> AttachmentFileType.UNKNOWN
        }

    /**
     * Keeps only cases with a non-null name, pairing each identifier with that name. For example,
     * three cases with one unnamed give two entries.
     */
    private fun mapMedicalCases(medicalCases: List<MedicalCase>) =
        medicalCases.mapNotNull { mc ->
            mc.name?.let { MedicalCaseEntryPresentation(mc.identifier, it) }
        }

}
