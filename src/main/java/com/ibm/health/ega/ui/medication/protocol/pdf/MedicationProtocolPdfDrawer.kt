/*
 * Renders a list of dated protocol sections into an A4 PDF. The first page gets a centred heading
 * and the creation date. After that, each section gets a date line followed by one row per entry,
 * showing title, amount and intake status. Paints, strings and colours are resolved through a
 * context that ignores dark mode, and all other drawing behaviour is delegated to the supplied
 * PdfDrawer. A single cursor, yLinePosition, is shared by section and entry drawing. When a later
 * section does not fit, the page is finished and drawSections recurses on a new page with only the
 * sections not yet drawn.
 */
package com.ibm.health.ega.ui.medication.protocol.pdf

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint

import androidx.core.content.ContextCompat

import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.pdf.A4PdfDocument
import com.ibm.health.ega.ui.common.pdf.EgaPdfDrawer
import com.ibm.health.ega.ui.common.pdf.PdfDrawer
import com.ibm.health.ega.ui.medication.usecase.ProtocolEntry
import com.ibm.health.ega.ui.medication.usecase.ProtocolSection
import com.ibm.health.ui.util.ellipsize
import com.ibm.health.ui.util.formatted
import com.ibm.health.ui.util.ignoreDarkModeContext
import com.ibm.health.ui.util.toDayMonthYearHoursDateWithComma
import com.ibm.ibmhealth_ui_common.R.color.ega_hui_onBackground100

import java.time.LocalDate

class MedicationProtocolPdfDrawer(
  context: Context,
  pdfDrawer: PdfDrawer,
) : EgaPdfDrawer by pdfDrawer {

  private val dayContext = context.ignoreDarkModeContext()
  /**
   * Resolved once through dayContext, so every paint below shares this colour whatever the device
   * theme.
   */
  private val textColor = ContextCompat.getColor(dayContext, ega_hui_onBackground100)

  override val headingPaint: TextPaint = TextPaint().apply {
    color = textColor
    textAlign = Paint.Align.CENTER
    textSize = HEADING_TEXT_SIZE
    typeface = textFontSemiBold
  }

  override val titlePaint: TextPaint = TextPaint().apply {
    color = textColor
    textAlign = Paint.Align.LEFT
    textSize = TEXT_SIZE
    typeface = textFontSemiBold
  }

  override val datePaint: TextPaint = TextPaint().apply {
    color = textColor
    textAlign = Paint.Align.CENTER
    textSize = TEXT_SIZE
    typeface = textFontSemiBold
  }

  private val entryPaint: TextPaint = TextPaint().apply {
    color = textColor
    textAlign = Paint.Align.LEFT
    textSize = TEXT_SIZE
    typeface = textFontDefault
  }

  private val statusPaint: TextPaint = TextPaint().apply {
    color = textColor
    textAlign = Paint.Align.RIGHT
    textSize = TEXT_SIZE
    typeface = textFontSemiBold
  }

  /**
   * Used for each section's date line: 12 points, against 10 for the entry rows.
   */
  private val paintForTitle by lazy {
    TextPaint().apply {
      color = textColor
      textAlign = Paint.Align.LEFT
      textSize = TITLE_TEXT_SIZE
      typeface = textFontSemiBold
    }
  }

  /**
   * Baseline of the next row. It is reset to LIST_DATA_POSITION_HEIGHT at the start of every
   * drawSections call and advanced 24 per drawn line.
   */
  var yLinePosition: Float = 0F

  override fun Canvas.drawTitle(y: Float, text: String, limit: Int, x: Float) {
    drawText(text.ellipsize(limit = limit), x, y, titlePaint)
  }

  /**
   * Draws the header on the first page, then hands the same document to drawSections, which
   * finishes the last page itself. An empty list yields one page with only the header.
   */
  fun drawPresentationPdf(
    response: List<ProtocolSection>,
  ): A4PdfDocument {
    val pdfDocument = A4PdfDocument().apply {
      val page = nextPage()
      with(page.canvas) {
        drawText(
          dayContext.getString(R.string.ega_medication_plan_intake_history_report_title),
          width / 2F,
          TITLE_POSITION,
          headingPaint,
        )
        val reportCreatedAtStringId = R.string.ega_medication_plan_intake_history_report_created_at
        drawText(
          dayContext.getString(reportCreatedAtStringId, LocalDate.now().formatted()),
          width / 2F,
          SUB_TITLE_POSITION,
          datePaint,
        )
      }
      drawSections(page.canvas, response, this)
    }
    return pdfDocument
  }

  private fun drawSections(
    canvas: Canvas,
    response: List<ProtocolSection>,
    pdfDocument: A4PdfDocument,
  ) {
    yLinePosition = LIST_DATA_POSITION_HEIGHT

    // Holds the sections still to draw. Each one is removed once drawn, so on a page break only
    // the rest move to the new page.
    val mutableResponseCopy = response.toMutableList()
    // The first section on a page is always drawn, even if too tall, because the fit check runs
    // only once the cursor has moved past its start height. This keeps an oversized section from
    // recursing endlessly.
    response.forEach { section ->
      if (yLinePosition > LIST_DATA_POSITION_HEIGHT &&
        checkCursorYLimit(yLinePosition, section.protocolEntryList)
      ) {
        createNewPage(pdfDocument, mutableResponseCopy)
        // The recursive call draws and finishes every remaining page, so this call must neither
        // continue nor finish a page again.
        return
      }

      val pageCanvas = pdfDocument.page.canvas
      pageCanvas.writeNewLine(
        string = section.date.toDayMonthYearHoursDateWithComma(),
        y = yLinePosition,
        font = paintForTitle,
        x = 24F,
      )
      // line height between rows
      yLinePosition += 24F

      // A section takes 24 for the date line, 24 per entry and a 24 gap after it.
      drawMedicationInformation(section.protocolEntryList, canvas)
      yLinePosition += 24F

      mutableResponseCopy.remove(section)
    }
    pdfDocument.finishPage(pdfDocument.page)
  }

  private fun drawMedicationInformation(entries: List<ProtocolEntry>, canvas: Canvas) {
    val paintTextBounds = Rect()
    entries.forEach { entry ->
      canvas.drawText(
        entry.title.ellipsize(limit = TEXT_WIDTH_LIMIT),
        24F,
        yLinePosition,
        entryPaint,
      )

      val drawnTitle = entry.title.ellipsize(limit = TEXT_WIDTH_LIMIT)
      entryPaint.getTextBounds(drawnTitle, 0, drawnTitle.length, paintTextBounds)

      // The amount starts one title width plus two 24-point gaps from the left. That width is
      // measured on the drawn title with entryPaint.
      canvas.drawText(
        entry.amountDescription,
        paintTextBounds.width() + 24F + 24F,
        yLinePosition,
        entryPaint,
      )

      val resources = dayContext.resources
      val statusText = getStatusText(
        protocolEntry = entry,
        resources = resources,
      )

      // statusPaint is right-aligned, so x is the text's right edge, 24 points in from the page
      // edge.
      canvas.drawText(
        statusText.ellipsize(limit = TEXT_WIDTH_LIMIT),
        canvas.width - 24F,
        yLinePosition,
        statusPaint,
      )
      yLinePosition += 24F
    }
  }

  private fun createNewPage(
    pdfDocument: A4PdfDocument,
    mutableResponseCopy: MutableList<ProtocolSection>,
  ) {
    // Closes the current page before opening the next. The caller returns straight after this
    // call.
    pdfDocument.finishPage(pdfDocument.page)
    val pageCanvas = pdfDocument.nextPage().canvas
    drawSections(pageCanvas, mutableResponseCopy, pdfDocument)
  }

  // true when the section's entries would not fit above the bottom margin of the page
  private fun checkCursorYLimit(
    y: Float,
    entries: List<ProtocolEntry>,
  ): Boolean {
    // Example: at y 600 with 3 entries, 722 - 60 - 600 = 62, which is within 64, so a new page
    // starts. At y 300 with 10 entries, 222 remains and the section stays.
    val remainingPageSpace = 722F - (20F * entries.size) - y
    return remainingPageSpace <= MARGIN_BOTTOM
  }

  private fun getStatusText(
    protocolEntry: ProtocolEntry,
    resources: Resources,
  ): String {
    // true maps to confirmed and false to skipped. A null status falls through to unknown.
    val statusText = protocolEntry.status?.let { isTaken ->
      if (isTaken) {
        resources.getString(R.string.ega_medication_plan_intake_status_confirmed)
      } else {
        resources.getString(R.string.ega_medication_plan_intake_status_skipped)
      }
    }

    return statusText ?: resources.getString(R.string.ega_medication_plan_intake_status_unknown)
  }

  companion object {
    private const val HEADING_TEXT_SIZE = 24F
    private const val TEXT_SIZE = 10F
    private const val TITLE_TEXT_SIZE = 12F

    private const val TITLE_POSITION = 64F
    private const val SUB_TITLE_POSITION = 88F
    /**
     * Cursor start for section rows on every page, including pages that have no header.
     */
    private const val LIST_DATA_POSITION_HEIGHT = 120F

    private const val MARGIN_BOTTOM = 64F
    private const val MARGIN_TOP_BETWEEN_BLOCKS = 12F

    private const val TEXT_WIDTH_LIMIT = 100
  }
}
