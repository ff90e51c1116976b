/*
 * Lays out anamnesis presentations as a multi-page A4 PDF. drawPresentationPdf opens the document
 * and first page, draws the heading, then passes the list to a recursive page routine. That
 * routine writes each presentation's title and properties while advancing the shared yLinePosition
 * cursor. When the remaining properties would cross the bottom bound, the leftovers are written
 * into a copy of the list, the page is finished, and the routine recurses on a new page with that
 * copy, so each page is finished once. Base paints, fonts and most draw calls are delegated to the
 * wrapped PdfDrawer.
 */
package com.ibm.health.ega.ui.anamnesis.pdf

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import androidx.core.content.ContextCompat
import com.ibm.ega.android.anamnesis.models.item.AnswerValue
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.anamnesis.pdf.presentation.AnamnesisPdfPresentation
import com.ibm.health.ega.ui.anamnesis.pdf.presentation.AnamnesisPdfPresentationMapper.AnamnesisProperty
import com.ibm.health.ega.ui.common.pdf.A4PdfDocument
import com.ibm.health.ega.ui.common.pdf.EgaPdfDrawer
import com.ibm.health.ega.ui.common.pdf.PdfDrawer
import com.ibm.health.ui.util.ellipsize
import com.ibm.health.ui.util.formatted
import com.ibm.health.ui.util.date
import com.ibm.health.ui.util.ignoreDarkModeContext

class AnamnesisPdfDrawer(
    context: Context,
    private val pdfDrawer: PdfDrawer,
) : EgaPdfDrawer {

    /**
     * Text colour and the yes/no answer strings are resolved through this derived context instead
     * of the passed one.
     */
    private val dayContext = context.ignoreDarkModeContext()
    private val textColor = ContextCompat.getColor(dayContext, com.ibm.ibmhealth_ui_common.R.color.ega_hui_onBackground100)

    override val contentPaint: TextPaint
        get() = pdfDrawer.contentPaint

    override val labelPaint: TextPaint
        get() = pdfDrawer.labelPaint

    override val datePaint: TextPaint
        get() = pdfDrawer.datePaint

    override val textFontDefault: Typeface?
        get() = pdfDrawer.textFontDefault

    override val textFontSemiBold: Typeface?
        get() = pdfDrawer.textFontSemiBold

    override fun Canvas.writeNewLine(string: String, y: Float, font: TextPaint, x: Float?) =
        with(pdfDrawer) {
            writeNewLine(string, y, font, x)
        }

    /**
     * This is initialized after pdfDrawer is assigned, so textFontSemiBold already reads the
     * delegate's font.
     */
    override val headingPaint = TextPaint().apply {
        color = textColor
        textAlign = Paint.Align.CENTER
        textSize = HEADING_TEXT_SIZE
        typeface = textFontSemiBold
    }

    /**
     * The local drawTitle overload uses this paint, so it styles property labels and
     * additional-text titles at 10 units.
     */
    override val titlePaint = TextPaint().apply {
        color = textColor
        textAlign = Paint.Align.LEFT
        textSize = TEXT_SIZE
        typeface = textFontSemiBold
    }

    /**
     * A larger 13-unit paint for each presentation's own title line, kept separate from
     * titlePaint.
     */
    private val paintForTitle by lazy {
        TextPaint().apply {
            color = textColor
            textAlign = Paint.Align.LEFT
            textSize = TITLE_TEXT_SIZE
            typeface = textFontSemiBold
        }
    }

    override fun Canvas.drawBlock(y: Float, title: String?, property1: String?, property2: String?, x: Float?) =
        with(pdfDrawer) {
            drawBlock(y, title, property1, property2, x)
        }

    override fun Canvas.drawHeading(y: Float, textId: Int) = with(pdfDrawer) {
        drawHeading(y, textId)
    }

    override fun Canvas.drawTitle(y: Float, textId: Int, limit: Int) = with(pdfDrawer) {
        drawTitle(y, textId, limit)
    }

    /**
     * This is drawn here rather than delegated, so labels use this class's titlePaint, cut by
     * ellipsize to limit characters.
     */
    override fun Canvas.drawTitle(y: Float, text: String, limit: Int, x: Float) {
        drawText(text.ellipsize(limit), x, y, titlePaint)
    }

    /**
     * The shared vertical cursor is reset to LIST_DATA_POSITION_HEIGHT at the start of each page
     * and advanced by every line drawn on it.
     */
    var yLinePosition: Float = 0f

    /**
     * The returned document has all pages finished, and the heading appears only on the first
     * page.
     */
    fun drawPresentationPdf(response: List<AnamnesisPdfPresentation>): A4PdfDocument {
        val document = A4PdfDocument()
        val page = document.nextPage()
        page.canvas.drawHeading(TITLE_POSITION, R.string.ega_anamnese_action_card_title)
        page.canvas.drawAnamnesisPdfPresentation(
            response = response,
            a4PdfDocument = document
        )
        return document
    }

    private fun Canvas.drawAnamnesisPdfPresentation(
        response: List<AnamnesisPdfPresentation>,
        a4PdfDocument: A4PdfDocument
    ) {
        // This stays true until one presentation is fully drawn on this page, so the first
        // presentation on a page is always started and split by the property loop if needed, which
        // keeps an oversized presentation from forcing endless empty pages.
        var shouldDrawTextTitle = true
        yLinePosition = LIST_DATA_POSITION_HEIGHT
        // This copy tracks what is still undrawn, and the next page is rendered from it.
        val mutableResponseCopy = response.toMutableList()
        response.forEach { presentation ->
            if (yLinePosition.checkCursorYLimit(presentation.anamnesisProperty) &&
                !shouldDrawTextTitle
            ) {
                createNewPage(a4PdfDocument, mutableResponseCopy)
                return
            }
            val canvas = a4PdfDocument.page.canvas
            canvas.writeNewLine(
                presentation.title,
                yLinePosition,
                paintForTitle,
                TEXT_LINE_MARGIN
            )
            yLinePosition += GAPS_BETWEEN_LINES
            // This returns the properties that did not fit, after moving yLinePosition past
            // everything it drew.
            val restOfProperties = drawAnamnesisPdfPresentation(
                anamnesisProperties = presentation.anamnesisProperty,
            )
            val isAnamnesisListEmpty = restOfProperties.isEmpty()
            if (isAnamnesisListEmpty) {
                yLinePosition += GAPS_BETWEEN_LINES
                mutableResponseCopy.remove(presentation)
                shouldDrawTextTitle = false
            } else {
                // The presentation keeps its place with only its leftover properties, so its title
                // is written again at the top of the next page.
                val indexOfUpdatedPresentation = mutableResponseCopy.indexOf(presentation)
                if (indexOfUpdatedPresentation > -1) {
                    mutableResponseCopy[indexOfUpdatedPresentation] = presentation.copy(
                        anamnesisProperty = restOfProperties
                    )
                    createNewPage(a4PdfDocument, mutableResponseCopy)
                    // Returning here skips the finishPage call below, since createNewPage has
                    // already finished this page.
                    return
                }
            }
        }
        a4PdfDocument.finishPage(a4PdfDocument.page)
    }

    private fun createNewPage(
        a4PdfDocument: A4PdfDocument,
        mutableResponseCopy: List<AnamnesisPdfPresentation>
    ) {
        // The current page is finished before the next one is opened and the routine recurses, so
        // calls nest one level per page.
        a4PdfDocument.finishPage(a4PdfDocument.page)
        val page = a4PdfDocument.nextPage()
        page.canvas.drawAnamnesisPdfPresentation(
            response = mutableResponseCopy,
            a4PdfDocument = a4PdfDocument
        )
    }

    // True when the properties would no longer fit on the current page.
    private fun Float.checkCursorYLimit(anamnesisProperty: List<AnamnesisProperty>): Boolean {
        // This is the space left below the cursor minus an estimated 20 per property; for example,
        // cursor 400 with 8 properties gives 650 - 160 - 400 = 90, at most 96, so they do not fit,
        // while 7 properties give 110 and they do.
        val calculatedYPosition =
            A4_MAX_DOCUMENT_Y - anamnesisProperty.size * GAPS_BETWEEN_LINES_LIMIT - this
        return calculatedYPosition <= LIST_DATA_POSITION_HEIGHT
    }

    private fun Canvas.drawAnamnesisPdfPresentation(
        anamnesisProperties: List<AnamnesisProperty>
    ): List<AnamnesisProperty> {
        val mutableAnamnesisProperties = anamnesisProperties.toMutableList()
        for (anamnesisProperty in anamnesisProperties) {
            anamnesisProperty.label?.let { drawTitle(yLinePosition, it, 100, TEXT_LINE_MARGIN) }
            val fullAnswerText: String = anamnesisProperty.content.displayAnswerText().orEmpty()
            writeNewLine(fullAnswerText, yLinePosition, contentPaint, TEXT_LINE_MARGIN)
            // A two-line answer, as built for a display text plus a date, gets 10 extra units
            // before the usual 24-unit step.
            val isLastLineOfAnswerHaveDate = fullAnswerText.split("\n").size == 2
            yLinePosition += if (isLastLineOfAnswerHaveDate) 10f else 0f
            yLinePosition += GAPS_BETWEEN_LINES
            handleAndDrawAdditionalText(anamnesisProperty, TEXT_LINE_MARGIN)
            // A property is removed only after it is drawn, so a break below leaves just the
            // undrawn properties in the returned list.
            mutableAnamnesisProperties.remove(anamnesisProperty)
            // This checks room for one more property: at a cursor of 534 or more, 650 - 20 - 534 =
            // 96 meets the limit and ends this page's properties.
            if (yLinePosition.checkCursorYLimit(listOf(anamnesisProperty))) {
                break
            }
        }
        return mutableAnamnesisProperties
    }

    private fun Canvas.handleAndDrawAdditionalText(
        anamnesisProperty: AnamnesisProperty,
        cursorX: Float
    ) {
        // Both parts must be present; otherwise nothing is drawn and the cursor does not move.
        val (additionalTextTitle, additionalTextValue) = anamnesisProperty.additionalText
        if (additionalTextTitle != null && additionalTextValue != null) {
            drawTitle(yLinePosition, additionalTextTitle, x = TEXT_LINE_MARGIN)
            writeNewLine(
                additionalTextValue, yLinePosition, contentPaint,
                TEXT_LINE_MARGIN
            )
            yLinePosition += GAPS_BETWEEN_LINES
        }
    }

    private fun AnswerValue.getDisplayText(): String? {
        // This falls back to valueString when there is no coding or the first coding has no
        // display.
        return valueCoding?.firstOrNull()?.display ?: valueString
    }

    /*
     * With both a date and a display text, the display text and the formatted date are shown on two lines.
     * Otherwise the formatted date, a yes/no text or the display text is shown.
     */
    private fun AnswerValue.displayAnswerText(): String? {
        return if (valueDate != null && !getDisplayText().isNullOrEmpty()) {
            "${getDisplayText()}\n${valueDate?.date?.formatted()}"
        } else {
            valueDate?.date?.formatted() ?: valueBoolean?.let { dayContext.getString(if (it) R.string.ega_yes else R.string.ega_no) }
            ?: getDisplayText()
        }
    }

    companion object {
        /**
         * This bottom bound is used only in the fit check; drawing itself does not stop at it.
         */
        private const val A4_MAX_DOCUMENT_Y = 650f

        private const val TEXT_LINE_MARGIN = 24f

        /**
         * This is the per-property estimate in the fit check, while drawing advances at least 24
         * per property.
         */
        private const val GAPS_BETWEEN_LINES_LIMIT = 20f

        private const val TITLE_POSITION = 64f
        private const val MARGIN_TOP_BETWEEN_BLOCKS = 12f
        /**
         * This is the start of the list on every page and also the minimum space kept in the fit
         * check.
         */
        private const val LIST_DATA_POSITION_HEIGHT = 96f
        private const val GAPS_BETWEEN_LINES = 24f
        private const val HEADING_TEXT_SIZE = 19f
        private const val TEXT_SIZE = 10f

        private const val TITLE_TEXT_SIZE = 13f
    }
}
