/*
 * Draws an overlay in the brand accent color with a transparent circle cut out of its center, so
 * content beneath shows through the hole. Each frame is painted into an offscreen bitmap that
 * onSizeChanged or onDraw allocates: the bitmap is cleared, filled, the circle is erased, and the
 * result is copied onto the view's canvas.
 */
package com.ibm.health.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

class ShapeScrimView @JvmOverloads constructor(context : Context, attrs : AttributeSet? = null, defStyleAttr : Int = 0) : View(context, attrs, defStyleAttr) {

    private val eraser: Paint = Paint()
    private lateinit var scrim: Bitmap
    private var scrimCanvas: Canvas? = null

    init {
        // CLEAR mode sets every covered pixel to transparent, so drawing with this paint erases
        // the fill instead of painting over it.
        eraser.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        eraser.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The radius is 40% of the shorter side, e.g. a 1000x600 view gives 0.4 * 600 = 240 px.
        val radius = RADIUS * if (width < height) width else height
        if (scrimCanvas == null) {
            scrim = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            scrimCanvas = Canvas(scrim)
        }
        scrim.eraseColor(Color.TRANSPARENT)
        // fill the scrim with the accent color and cut a transparent circle out of its center
        scrimCanvas?.drawColor(ContextCompat.getColor(context, com.ibm.ibmhealth_ui_common.R.color.ega_hui_brandAccent))
        scrimCanvas?.let { drawCircle(it, radius, eraser) }
        canvas.drawBitmap(scrim, 0f, 0f, null)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldh, oldh)
        // The bitmap is reallocated only when a dimension actually changes, so it always matches
        // the view size used in onDraw.
        if (w != oldw || h != oldh) {
            scrim = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            scrimCanvas = Canvas(scrim)
        }
    }

    private fun drawCircle(canvas: Canvas, radius: Float, eraser: Paint) {
        canvas.drawCircle((width / 2).toFloat(), (height / 2).toFloat(), radius, eraser)
    }

    companion object {
        private const val RADIUS = 0.4f
    }
}
