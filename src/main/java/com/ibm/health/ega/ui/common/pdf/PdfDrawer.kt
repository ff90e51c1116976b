/*
 * Draws PDF text in one color and two fonts, all resolved through dayContext: titles, headings and
 * dates are centred, while labels and content wrap from the left margin. writeNewLine is the core
 * step; it translates the canvas and leaves the origin moved down past the lines it drew.
 * Successive writeNewLine and drawBlock calls therefore stack downward on the same canvas, while
 * drawTitle and drawHeading draw at y relative to wherever earlier calls left the origin.
 */
package com.ibm.health.ega.ui.common.pdf

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.ibm.health.common.utils.takeIfNotBlank
import com.ibm.health.ui.util.ellipsize
import com.ibm.health.ui.util.ignoreDarkModeContext
import com.ibm.ibmhealth_ui_common.R

class PdfDrawer(context: Context) : EgaPdfDrawer {
    private val textColor: Int
    private val dayContext = context.ignoreDarkModeContext()

    override val textFontSemiBold: Typeface? =
        ResourcesCompat.getFont(dayContext, R.font.ega_ibmplexsans_semibold)

    override val textFontDefault: Typeface? =
        ResourcesCompat.getFont(dayContext, R.font.ega_font_default)

    /**
     * The fonts above and this color must be set before the paint initializers below run, since
     * properties and init blocks initialize in declaration order.
     */
    init {
        textColor = ContextCompat.getColor(dayContext, R.color.ega_hui_onBackground100)
    }

    override val titlePaint = TextPaint().apply {
        this.color = textColor
        this.textSize = EgaPdfDrawer.TEXT_SIZE
        textAlign = Paint.Align.CENTER
        this.typeface = textFontSemiBold
    }

    override val headingPaint = TextPaint().apply {
        this.color = textColor
        this.textSize = EgaPdfDrawer.TEXT_SIZE
        textAlign = Paint.Align.CENTER
        this.typeface = textFontSemiBold
    }

    override val labelPaint = TextPaint().apply {
        this.color = textColor
        this.textSize = EgaPdfDrawer.TEXT_SIZE
        this.typeface = textFontSemiBold
    }

    override val contentPaint = TextPaint().apply {
        this.color = textColor
        this.textSize = EgaPdfDrawer.TEXT_SIZE
        this.typeface = textFontDefault
    }

    override val datePaint = TextPaint().apply {
        this.color = textColor
        this.textSize = EgaPdfDrawer.TEXT_SIZE
        textAlign = Paint.Align.CENTER
        this.typeface = textFontDefault
    }

    /**
     * Resolves the string through dayContext and always centres it horizontally, since this
     * overload takes no x.
     */
    override fun Canvas.drawTitle(y: Float, textId: Int, limit: Int) {
        val text = dayContext.getString(textId)
        val width = width
        drawText(text.ellipsize(limit), width / 2f, y, titlePaint)
    }

    override fun Canvas.drawTitle(y: Float, text: String, limit: Int, x: Float) {
        drawText(text.ellipsize(limit), x, y, titlePaint)
    }

    override fun Canvas.drawHeading(
        y: Float,
        textId: Int
    ) {
        drawText(

            dayContext.getString(
                textId
            ),
            width / 2f,
            y,
            headingPaint
        )

    }

    override fun Canvas.writeNewLine(
        string: String,
        y: Float,
        font: TextPaint,
        x: Float?
    ): Float {

        /*
        * Text starts at left margin,
        * must translate in document
        * */
        translate(x ?: EgaPdfDrawer.LEFT_MARGIN, y + EgaPdfDrawer.MARGIN_TOP_BETWEEN_LINES_OF_BLOCKS)

        // Wraps at 547 points (595 minus 48) with normal alignment, single spacing and no extra
        // padding, so long strings become several lines.
        val staticLayout = StaticLayout(
            string,
            font,
            (A4PdfDocument.PAGE_WIDTH - EgaPdfDrawer.TOTAL_MARGIN).toInt(),
            Layout.Alignment.ALIGN_NORMAL,
            1f,
            0f,
            false
        )

        staticLayout.draw(this)

        // y only offsets this line; the canvas advances by the drawn lines only
        val currentMarginTop = -y + (font.textSize + EgaPdfDrawer.MARGIN_TOP_BETWEEN_LINES_OF_BLOCKS) * staticLayout.lineCount

        //Revert to initial horizontal position
        translate(-(x ?: EgaPdfDrawer.LEFT_MARGIN), currentMarginTop)
        // With TEXT_SIZE 10, y = 10 and two lines give a first shift of 11 and a second of -10 +
        // 22 = 12, so the origin ends 23 lower and the method returns 12, the second shift rather
        // than the total.
        return currentMarginTop
    }

    override fun Canvas.drawBlock(
        y: Float,
        title: String?,
        property1: String?,
        property2: String?,
        x: Float?
    ) {
        //Title should be on top, bold
        title?.takeIfNotBlank()?.let {
            // Each line gets the same y, so every non-blank string starts y + 1 below where the
            // previous one left the origin; with y = 10 and single lines, title and property1
            // start 12 apart.
            writeNewLine(it, y, labelPaint, x)
        }

        property1?.takeIfNotBlank()?.let {
            writeNewLine(it, y, contentPaint, x)
        }

        property2?.takeIfNotBlank()?.let {
            writeNewLine(it, y, contentPaint, x)
        }
    }

}
