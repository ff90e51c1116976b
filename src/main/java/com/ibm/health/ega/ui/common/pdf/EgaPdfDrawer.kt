/*
 * Declares the shared layout constants, paints, fonts and Canvas extension calls used to draw text
 * onto PDF pages; the implementation decides how each call positions text and whether it moves the
 * canvas origin.
 */
package com.ibm.health.ega.ui.common.pdf

import android.graphics.Canvas
import android.graphics.Typeface
import android.text.TextPaint

import androidx.annotation.StringRes

interface EgaPdfDrawer {
    companion object {
        const val LEFT_MARGIN = 24f

        const val TEXT_SIZE = 10f

        /**
         * Margin on both sides, 48 points, subtracted from the page width to get the width at
         * which text wraps.
         */
        const val TOTAL_MARGIN = 2 * LEFT_MARGIN

        const val MARGIN_TOP_BETWEEN_BLOCKS = 12f

        const val MARGIN_TOP_BETWEEN_LINES_OF_BLOCKS = 1f
    }

    val titlePaint: TextPaint

    val headingPaint: TextPaint

    val labelPaint: TextPaint

    val contentPaint: TextPaint

    val datePaint: TextPaint

    val textFontSemiBold: Typeface?

    val textFontDefault: Typeface?

    fun Canvas.drawTitle(y: Float, @StringRes textId: Int, limit: Int = 30)

    fun Canvas.drawTitle(y: Float, text: String, limit: Int = 30, x: Float = width / 2f)

    fun Canvas.drawHeading(y: Float, @StringRes textId: Int)

    fun Canvas.drawBlock(
        y: Float,
        title: String?,
        property1: String?,
        property2: String? = null,
        x: Float? = null
    )

    fun Canvas.writeNewLine(
        string: String,
        y: Float,
        font: TextPaint,
        x: Float? = null
    ): Float
}
