/*
 * Scales rectangles between dpi values and computes where a source of one aspect ratio sits
 * centred inside a target.
 */
package com.ibm.health.ega.ui.common.pdf

import android.graphics.Rect

internal class RectTransformer {

    fun scaleRect(source: Rect, fromDpi: Int, toDpi: Int) = Rect().apply {
        left = scaleUpDimension(source.left, fromDpi, toDpi)
        top = scaleUpDimension(source.top, fromDpi, toDpi)
        right = scaleUpDimension(source.right, fromDpi, toDpi)
        bottom = scaleUpDimension(source.bottom, fromDpi, toDpi)
    }

    fun scaleUpDimension(dimension: Int, fromDpi: Int, toDpi: Int): Int {
        // Truncates toward zero: 595 going from 72 to 150 dpi gives 1239.
        return (dimension * (toDpi.toFloat() / fromDpi)).toInt()
    }

    fun fitSourceInsideTarget(sourceWidth: Int, sourceHeight: Int, targetWidth: Int, targetHeight: Int): Rect {
        val sourceRatio = sourceHeight / sourceWidth.toFloat()
        val targetRatio = targetHeight / targetWidth.toFloat()
        val resized = sourceRatio / targetRatio

        return when {
            // A 100 x 300 source in 595 x 842 has ratio 3 against 1.415, giving width 280 and
            // Rect(157, 0, 437, 842).
            sourceRatio > targetRatio -> {
                //White space left + right
                val rectWidth = (targetWidth / resized).toInt()
                val heightOffset = (targetWidth - rectWidth) / 2
                Rect(heightOffset, 0, rectWidth + heightOffset, targetHeight)
            }
            sourceRatio < targetRatio -> {
                //White space above + below
                val rectHeight = (targetHeight * resized).toInt()
                val heightOffset = (targetHeight - rectHeight) / 2
                Rect(0, heightOffset, targetWidth, rectHeight + heightOffset)
            }
            else -> Rect(0, 0, targetWidth, targetHeight)
        }
    }
}
