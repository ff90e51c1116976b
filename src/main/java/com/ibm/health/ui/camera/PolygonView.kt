package com.ibm.health.ui.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import kotlin.math.hypot

/**
 * The four corners of a document on its picture, drawn as a quadrilateral whose corners can be
 * dragged. Corners are keyed 0 top left, 1 top right, 2 bottom left, 3 bottom right, in picture
 * pixels; the view is as large as the picture plus a padding around it.
 */
class PolygonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private var points: Map<Int, Point> = emptyMap()
    private var dragged: Int? = null
    private val inset get() = context.resources.getDimension(com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_four) / 2
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, com.ibm.ibmhealth_ui_common.R.color.ega_hui_brandAccent70)
        strokeWidth = context.resources.displayMetrics.density * 2
        style = Paint.Style.STROKE
    }

    init {
        setWillNotDraw(false)
    }

    fun getPoints(): Map<Int, Point> = points

    fun setPoints(points: Map<Int, Point>) {
        this.points = points
        invalidate()
    }

    /**
     * Sorts four corners into top left, top right, bottom left and bottom right; without four
     * corners the whole picture is taken.
     */
    fun getOrderedPoints(points: List<Point>): Map<Int, Point> {
        if (points.size != 4) {
            val right = (width - 2 * inset).toInt().coerceAtLeast(0)
            val bottom = (height - 2 * inset).toInt().coerceAtLeast(0)
            return mapOf(0 to Point(0, 0), 1 to Point(right, 0), 2 to Point(0, bottom), 3 to Point(right, bottom))
        }
        val (top, bottom) = points.sortedBy { it.y }.chunked(2)
        return mapOf(
            0 to top.minBy { it.x },
            1 to top.maxBy { it.x },
            2 to bottom.minBy { it.x },
            3 to bottom.maxBy { it.x },
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (points.size != 4) return
        val order = listOf(0, 1, 3, 2)
        val path = Path()
        order.forEachIndexed { index, key ->
            val point = points.getValue(key)
            if (index == 0) path.moveTo(point.x + inset, point.y + inset) else path.lineTo(point.x + inset, point.y + inset)
        }
        path.close()
        canvas.drawPath(path, paint)
        points.values.forEach { canvas.drawCircle(it.x + inset, it.y + inset, inset / 2, paint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x - inset
        val y = event.y - inset
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragged = points.minByOrNull { (_, p) -> hypot(p.x - x, p.y - y) }?.key
            }
            MotionEvent.ACTION_MOVE -> dragged?.let { key ->
                val maxX = (width - 2 * inset).toInt()
                val maxY = (height - 2 * inset).toInt()
                points = points + (key to Point(x.toInt().coerceIn(0, maxX), y.toInt().coerceIn(0, maxY)))
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragged = null
        }
        return true
    }
}
