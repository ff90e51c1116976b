/*
 * A compound view that inflates a header row (left title and right info label) plus a container,
 * then fills the container with one inflated preview row per attachment. Rows come from one of two
 * paths: setAttachments takes full Attachment records with per-row click and action callbacks that
 * receive this view, while setSlimAttachments takes SlimAttachment records and routes every row
 * click to the shared onClickListener property. Both paths clear the container first, so each call
 * replaces the previous rows. An IconType picks between a page and a photo drawable for each row,
 * and setInfoLabel and setAttachmentType control the header row.
 */
package com.ibm.health.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.ibm.health.ui.databinding.EgaCommonAttachmentBinding
import com.ibm.health.ui.databinding.EgaCommonAttachmentPreviewBinding
import com.ibm.health.ui.util.accessibilityConvertToBtn
import com.ibm.health.ui.util.readAttributes
import com.ibm.health.ui.util.setAccessibilityHeading
import com.ibm.health.ui.util.toVisibility

public class HuiAttachment @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    public data class ActionIcon(
        @DrawableRes val icon: Int,
        @ColorRes val color: Int,
        @StringRes val contentDescription: Int
    )

    /**
     * Both callbacks receive this HuiAttachment rather than the record, so a caller that needs the
     * record must capture it in the lambda; a null actionIcon hides that row's action icon.
     */
    public data class Attachment(
        val icon: IconType,
        val actionIcon: ActionIcon?,
        val fileName: String,
        val onClickListener: (HuiAttachment) -> Unit,
        val onActionClickListener: (HuiAttachment) -> Unit
    )

    public data class AttachmentType(val leftTitle: String?, val rightTitle: String?)

    /**
     * Inflation attaches the layout's children straight to this LinearLayout, and because this
     * property is declared before the init block it is already set when init reads leftTitle.
     */
    private val binding: EgaCommonAttachmentBinding =
        EgaCommonAttachmentBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setupAccessibility()
        /**
         * Attributes are read only for XML inflation; ega_info goes through setInfoLabel, so
         * setting it also shows the header row.
         */
        attrs?.let {
            attrs.readAttributes(R.styleable.HuiAttachment, context) {
                getString(R.styleable.HuiAttachment_ega_title)?.let {
                    leftTitle.text = it
                }
                getString(R.styleable.HuiAttachment_ega_info)?.let(::setInfoLabel)
            }
        }
    }

    /**
     * These getters read from the binding on each access instead of caching the views.
     */
    internal val leftTitle: TextView
        get() = binding.egaAttachmentTypeLeftTitle

    internal val rightTitle: TextView
        get() = binding.egaAttachmentRightTitle

    internal val attachmentType: LinearLayout
        get() = binding.egaAttachmentType

    internal val attachmentContainer: LinearLayout
        get() = binding.egaAttachmentsContainer

    private fun setupAccessibility() {
        leftTitle.setAccessibilityHeading()
    }

    public sealed class IconType(val rawType: String) {
        object PDF : IconType("pdf")
        object PNG : IconType("png")
        object JPG : IconType("jpg")
        object JPEG : IconType("jpeg")
        object GIF : IconType("gif")
        object WEBP : IconType("webp")
        object UNKNOWN : IconType("")

        public companion object {
            /**
             * Matching is exact after lowercasing, so "PDF" gives PDF, while ".pdf" or "tiff" fall
             * through to UNKNOWN.
             */
            fun getIconType(extension: String): IconType {
                return when (extension.lowercase()) {
                    PDF.rawType -> PDF
                    PNG.rawType -> PNG
                    JPG.rawType -> JPG
                    JPEG.rawType -> JPEG
                    GIF.rawType -> GIF
                    WEBP.rawType -> WEBP
                    else -> UNKNOWN
                }
            }
        }
    }

    /**
     * A null or blank label hides only the right title; the header row is shown in every case and
     * the text is assigned anyway.
     */
    public fun setInfoLabel(label: String?) {
        rightTitle.visibility = (!label.isNullOrBlank()).toVisibility()
        rightTitle.text = label
        attachmentType.isVisible = true
    }

    /**
     * FileType has more entries than IconType, so TIF, TIFF, XML and PKCS7MIME resolve to
     * IconType.UNKNOWN in setSlimAttachments and get the page drawable.
     */
    public sealed class FileType(val extension: String) {
        object PDF : FileType("pdf")
        object PNG : FileType("png")
        object JPG : FileType("jpg")
        object JPEG : FileType("jpeg")
        object GIF : FileType("gif")
        object WEBP : FileType("webp")
        object TIF : FileType("tif")
        object TIFF : FileType("tiff")
        object XML : FileType("xml")
        object PKCS7MIME : FileType("pkcs7mime")
        object UNKNOWN : FileType("")
    }

    public data class SlimAttachment(
        val documentId: String,
        val fileType: FileType,
        val fileName: String
    )

    /**
     * Used only by rows built in setSlimAttachments; it is read when a row is clicked, so
     * assigning it after the rows are built still takes effect.
     */
    public var onClickListener: ((SlimAttachment) -> Unit)? = null

    public fun setSlimAttachments(attachments: List<SlimAttachment>, useDocumentTitle: Boolean = false) {
        attachmentContainer.removeAllViews()
        attachments.forEach { attachment ->
            val attachmentPreviewBinding = EgaCommonAttachmentPreviewBinding.inflate(
                LayoutInflater.from(context),
                attachmentContainer,
                true
            )
            // Example: FileType.TIFF has extension "tiff", which getIconType maps to UNKNOWN, so
            // the row shows the page drawable.
            val iconType = IconType.getIconType(attachment.fileType.extension)
            setIconType(attachmentPreviewBinding.egaAttachmentImage, iconType)

            // Photos get a generic title unless the document title is requested
            val attachmentTitle = if (attachment.fileType == FileType.PDF || useDocumentTitle) {
                attachment.fileName
            } else {
                // Any non-PDF type takes this shared string, including XML or TIFF files, so such
                // rows all show the same title unless useDocumentTitle is true.
                attachmentPreviewBinding.root.context.getString(
                    com.ibm.ibmhealth_ui_common.R.string.hui_document_foto_title_common
                )
            }

            attachmentPreviewBinding.egaAttachmentFilename.text = attachmentTitle
            attachmentPreviewBinding.root.setOnClickListener {
                onClickListener?.invoke(attachment)
            }
            // Slim rows never offer the secondary action, so the icon is hidden for each of them.
            attachmentPreviewBinding.egaAttachmentActionIcon.isVisible = false
            attachmentPreviewBinding.root.accessibilityConvertToBtn()
        }
    }

    public fun removeExtraTopSpacing() {
        // Only the top padding changes, to the ega_grid_three dimension truncated to whole pixels;
        // the other three sides keep their current values.
        binding.egaCommonAttachmentRootView.setPadding(
            binding.egaCommonAttachmentRootView.paddingLeft,
            resources.getDimension(com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_three).toInt(),
            binding.egaCommonAttachmentRootView.paddingRight,
            binding.egaCommonAttachmentRootView.paddingBottom,
        )
    }

    public fun setAttachmentType(type: AttachmentType) {
        // Both branches assign the same texts; the header is visible when either title is
        // non-blank. Example: ("", "2 files") takes the second branch and shows the header, while
        // (null, " ") leaves the texts untouched and hides it.
        val atLeastOnVisible = when {
            type.leftTitle.isNullOrBlank().not() -> {
                leftTitle.text = type.leftTitle
                rightTitle.text = type.rightTitle
                true
            }
            type.rightTitle.isNullOrBlank().not() -> {
                leftTitle.text = type.leftTitle
                rightTitle.text = type.rightTitle
                true
            } else -> false
        }
        attachmentType.visibility = atLeastOnVisible.toVisibility()
    }


    public fun setAttachments(attachments: List<Attachment>) {
        attachmentContainer.removeAllViews()
        attachments.forEach { attachment ->
            val attachmentPreviewBinding = EgaCommonAttachmentPreviewBinding.inflate(
                LayoutInflater.from(context),
                attachmentContainer,
                true
            )
            // Unlike the slim path, the icon comes straight from the record instead of being
            // derived from an extension.
            setIconType(attachmentPreviewBinding.egaAttachmentImage, attachment.icon)
            setFilename(attachmentPreviewBinding.egaAttachmentFilename, attachment.fileName)
            // The click is set on the file container rather than the row root, so taps on the
            // action icon reach only the action callback.
            setAttachmentAction(
                attachmentPreviewBinding.egaAttachmentFileContainer,
                attachment.onClickListener
            )
            setActionIcon(
                attachmentPreviewBinding.egaAttachmentActionIcon,
                attachment.actionIcon,
                attachment.onActionClickListener
            )
            attachmentPreviewBinding.root.accessibilityConvertToBtn()
        }
    }

    private fun setIconType(imageView: ImageView, type: IconType) {
        when (type) {
            IconType.PDF -> imageView.setImageResource(R.drawable.ega_common_document_page)
            IconType.PNG,
            IconType.JPG,
            IconType.JPEG,
            IconType.GIF,
            IconType.WEBP -> imageView.setImageResource(R.drawable.ega_common_document_photo)
            IconType.UNKNOWN -> imageView.setImageResource(R.drawable.ega_common_document_page)
        }
    }

    private fun setActionIcon(
        imageView: ImageView,
        actionIcon: ActionIcon?,
        onActionClickListener: (HuiAttachment) -> Unit
    ) {
        if (actionIcon != null) {
            // The drawable is tinted with the resolved color, and the content description comes
            // from the string resource for accessibility.
            imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, actionIcon.icon, null))
            imageView.setColorFilter(ResourcesCompat.getColor(resources, actionIcon.color, null))
            imageView.contentDescription = imageView.context.getString(actionIcon.contentDescription)
            imageView.setOnClickListener {
                onActionClickListener.invoke(this@HuiAttachment)
            }
        } else {
            // Each row is freshly inflated, so hiding here is enough and no earlier state needs
            // resetting.
            imageView.isVisible = false
        }

    }

    private fun setFilename(textView: TextView, fileName: String) {
        textView.text = fileName
    }

    /**
     * A null container leaves the row without a click listener; inside the lambda, this refers to
     * the HuiAttachment, which is what the callback receives.
     */
    private fun setAttachmentAction(viewGroup: ViewGroup?, onClickListener: (HuiAttachment) -> Unit) {
        viewGroup?.setOnClickListener {
            onClickListener.invoke(this)
        }
    }
}
