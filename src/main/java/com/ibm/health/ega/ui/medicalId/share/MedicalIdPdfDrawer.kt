/*
 * Renders a medical ID onto a single A4 PDF page: the current date at the top, a header, each
 * non-blank medical field as a label and content block, then an emergency-contacts heading with
 * one block per contact that has any filled field. drawPdf builds the filtered lists through
 * createDataItemList and createContactList, then lays them out with drawBlock, which draws every
 * line through writeNewLine. writeNewLine moves the canvas origin down after each line, so later
 * blocks land below earlier ones. The other drawing helpers and paints come from the delegated
 * pdfDrawer.
 */
package com.ibm.health.ega.ui.medicalId.share

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import com.ibm.ega.medicalid.models.item.EmergencyContact
import com.ibm.ega.medicalid.models.item.MedicalId
import com.ibm.health.common.utils.takeIfNotBlank
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.pdf.A4PdfDocument
import com.ibm.health.ega.ui.common.pdf.EgaPdfDrawer
import com.ibm.health.ega.ui.common.pdf.PdfDrawer
import com.ibm.health.ega.ui.medicalId.getTitleForItem
import com.ibm.health.ui.util.formatted
import java.time.LocalDate

class MedicalIdPdfDrawer(
    val context: Context,
    pdfDrawer: PdfDrawer
) : EgaPdfDrawer by pdfDrawer {

    /**
     * Holds one contact's printable fields; any of them may be null or blank, and toProperty fills
     * in at most two phone numbers.
     */
    data class EmergencyContactProperty(
        val fullName: String?,
        val relationship: String?,
        val phoneNumber1: String?,
        val phoneNumber2: String?
    ) {

        private fun hasName() = !this.fullName.isNullOrBlank()
        private fun hasRelationship() = !this.relationship.isNullOrBlank()

        val title: String?
            get() = when {
                hasName() && !hasRelationship() -> fullName.toString()
                !hasName() && hasRelationship() -> relationship
                hasName() && hasRelationship() -> "$fullName ($relationship)"
                else -> null
            }

        /**
         * True only when all four fields are null or blank; a contact with a phone number but no
         * name or relationship still counts as filled and is printed without a title.
         */
        fun hasNoProperty() : Boolean {
            return this.fullName.isNullOrBlank() &&
                this.relationship.isNullOrBlank() &&
                this.phoneNumber1.isNullOrBlank() &&
                this.phoneNumber2.isNullOrBlank()
        }

    }

    /**
     * One medical field to print; when built by addIfFilled, label is a resolved string resource
     * and content is never blank.
     */
    data class MedicalIdProperty(
        val label: String,
        val content: String
    )

    companion object {
        /**
         * The additional margin that should be added to the title.
         */
        private const val MARGIN_TOP_FOR_TITLE = 24.0f
        private const val MARGIN_BOTTOM_FOR_TITLE = 12.0f

        /**
         * Header baseline at 24 + 22 = 46; the data list starts a further 22 down, at 68.
         */
        private const val TITLE_POSITION = MARGIN_TOP_FOR_TITLE.plus(22.0f)

        private const val LIST_DATA_POSITION_HEIGHT = TITLE_POSITION.plus(22.0f)

        private const val DATE_POSITION = 24.0f
    }

    override fun Canvas.writeNewLine(string: String, y: Float, font: TextPaint, x: Float?): Float {
        // Text is wrapped to a width of 547 and drawn at x (24 when null) and y + 1 from the
        // current origin. y is cancelled again below, so the origin always ends up 1 + (textSize +
        // 1) * lineCount lower: with y = 68, textSize 12 and two lines, it moves by 69 and then by
        // 26 - 68 = -42, a net of 27.
        translate(x ?: 24.0f, y + 1.0f)
        val staticLayout = StaticLayout(
            string, font, 547, Layout.Alignment.ALIGN_NORMAL, 1f, 0f,
            false
        )
        staticLayout.draw(this)
        val heightOffset = (font.textSize + 1.0f) * staticLayout.lineCount - y
        // Undoes the horizontal shift and cancels y; the returned value is this second offset, not
        // the height of the text.
        translate(-(x ?: 24.0f), heightOffset)
        return heightOffset
    }

    override fun Canvas.drawBlock(
        y: Float,
        title: String?,
        property1: String?,
        property2: String?,
        x: Float?
    ) {
        // All three lines get the same y, but because each writeNewLine call moves the origin
        // down, each non-blank value lands below the previous one.
        title?.takeIfNotBlank()?.let { writeNewLine(it, y, labelPaint, x)  }
        property1?.takeIfNotBlank()?.let { writeNewLine(it, y, contentPaint, x) }
        property2?.takeIfNotBlank()?.let { writeNewLine(it, y, contentPaint, x) }
    }

    /**
     * Adds the field only when it is non-null and not blank, resolving its label through the
     * context.
     */
    private fun MutableList<MedicalIdProperty>.addIfFilled(labelId: Int, property: String?) {
        property?.takeIfNotBlank()?.also {
            add(MedicalIdProperty(context.getString(labelId), it))
        }
    }

    private fun MutableList<EmergencyContactProperty>.addIfFilled(emergency: EmergencyContactProperty) {
        emergency
            .takeIf { !it.hasNoProperty() }
            ?.also {
                add(emergency)
            }
    }

    /**
     * The list of data item properties from medical Id.
     */
    internal fun createDataItemList(medicalId: MedicalId): List<MedicalIdProperty> =
        emptyList<MedicalIdProperty>().toMutableList().apply {
            // The order of these calls is the order the fields appear on the page.
            addIfFilled(R.string.ega_medical_id_name_label, medicalId.name)
            addIfFilled(R.string.ega_medical_id_blood_type_label, medicalId.bloodType)
            addIfFilled(R.string.ega_medical_id_allergies_label, medicalId.allergies)
            addIfFilled(R.string.ega_medical_id_chronic_diseases_label, medicalId.chronicDiseases)
            addIfFilled(R.string.ega_medical_id_remarks_label, medicalId.remarks)
            addIfFilled(R.string.ega_medical_id_additional_info_label, medicalId.additionalInformation)
        }

    /**
     * The list of contacts properties from medical Id.
     */
    internal fun createContactList(medicalId: MedicalId): List<EmergencyContactProperty> =
        emptyList<EmergencyContactProperty>().toMutableList().apply {
                // map is used only for its side effect: contacts keep their input order, and
                // contacts whose fields are all empty are dropped.
                medicalId.emergencyContacts.map {
                    addIfFilled(it.toProperty())
                }
            }

    /**
     * Draw the content from medical Id into a PDF page.
     */
    fun drawPdf(medicalId: MedicalId): A4PdfDocument {
        val document = A4PdfDocument()
        val contentPage = document.nextPage()
        val canvas = contentPage.canvas
        val date = LocalDate.now()
        val pageWidth = canvas.width

        // date in top, centered
        canvas.drawText(date.formatted(),
            pageWidth / 2.0f,
            DATE_POSITION,
            datePaint
        )

        // This is an offset from a canvas origin that writeNewLine keeps moving down; it starts at
        // 68, below the header at 46.
        var yPosition = LIST_DATA_POSITION_HEIGHT

        // user data header
        canvas.drawTitle(y = TITLE_POSITION, textId = R.string.ega_medical_id_header_title)

        // user data fields
        createDataItemList(medicalId).forEach { dataItem ->
            canvas.drawBlock(yPosition, dataItem.label, dataItem.content)
            // The origin has already moved past this block's text, so the extra 12 becomes the gap
            // before the next block.
            yPosition += MARGIN_BOTTOM_FOR_TITLE
        }

        // emergency contacts section
        yPosition += 24.0f
        // Placed 24 below the offset that follows the last data block.
        canvas.drawHeading(y = yPosition, textId = R.string.ega_medical_id_contacts_sectiontitle)
        yPosition += MARGIN_BOTTOM_FOR_TITLE
        createContactList(medicalId).forEach { contact ->
            canvas.drawBlock(
                yPosition,
                title = contact.title,
                property1 = contact.phoneNumber1,
                property2 = contact.phoneNumber2
            )
            yPosition += MARGIN_BOTTOM_FOR_TITLE
        }

        document.finishPage(contentPage)
        return document
    }

    /**
     * Maps a stored contact: the text from getTitleForItem becomes fullName and label becomes
     * relationship. Only the first two phone numbers are kept, and each is null when missing.
     */
    private fun EmergencyContact.toProperty(): EmergencyContactProperty = EmergencyContactProperty(
        getTitleForItem(),
        label,
        phoneNumbers.firstOrNull()?.phoneNumber,
        phoneNumbers.getOrNull(1)?.phoneNumber
    )

}
