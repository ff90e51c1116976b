package com.ibm.health.engine.onboarding.tooltips

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import com.ibm.ibmhealth_ui_common.R

class ToolTipMaskView(context: Context) : FrameLayout(context) {

    private var arrowColor: Int = ResourcesCompat.getColor(resources, R.color.ega_hui_backgroundSecondary, null)
    private var bgAlpha: Int = 188
    private var arrowSizePx: Int = 30
    private var arrowMarginPx: Int = 50

    private val eraser = Paint().apply {
        color = resources.getColor(android.R.color.transparent)
        // CLEAR wipes the dimmed pixels it covers, so the target shows through the mask.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        isAntiAlias = true

    }

    private var dialogView: View? = null
    private var arrowPath: Path? = null
    private var arrowPaint: Paint? = null
    private var drawBelowTarget = true
    private var circleHoleCenter: PointF? = null
    private var circleHoleRadiusPx: Int = 0
    private var targetBounds: Rect? = null

    init {
        // A FrameLayout skips onDraw by default; without this the mask and arrow are never drawn.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        drawMask(canvas)
        drawArrow(canvas)
    }

    override fun setDescendantFocusability(focusability: Int) {
        // Requests to block descendant focus are ignored, so the dialog's children can still take
        // focus.
        if (focusability == ViewGroup.FOCUS_BLOCK_DESCENDANTS) return
        super.setDescendantFocusability(focusability)
    }

    /**
     * Set the view that should be framed by the mask.
     * @param target The view which will be framed by the mask. Also the arrow will point to this view.
     * @param isCircle If the mask should be circular or square. Default is square.
     */
    fun setTargetView(target: View, isCircle: Boolean = false) {
        // Deferred until the target is laid out, so its size and window position are known.
        target.post {
            val margin = resources.getDimensionPixelSize(R.dimen.ega_grid_one)

            val bounds = getViewBounds(target)

            if (isCircle) {
                circleHoleCenter = PointF(
                    bounds.exactCenterX(), bounds.exactCenterY()
                )
                // The radius comes from the width only, e.g. width 100 with margin 8 gives 58.
                circleHoleRadiusPx = (target.width / 2) + margin
                targetBounds = bounds
            } else {
                // Only top and bottom get the margin; left and right stay at the target's edges.
                val newTop = bounds.top - margin
                val newBottom = bounds.bottom + margin
                bounds.top = newTop
                bounds.bottom = newBottom
                targetBounds = bounds
            }
            setupToolTip()
        }
    }

    /**
     * Set the dialog view to be used. The view will be added to ToolTipMaskView and positioned
     * above or below the target.
     * @param dialog The dialog view to be used. It will be added to ToolTipMaskView.
     */
    fun setDialogView(dialog: View) {
        addView(dialog)
        // Deferred until the dialog is measured, since its height is needed to place it above the
        // target.
        dialog.post {
            dialogView = dialog
            setupToolTip()
        }
    }

    /**
     * Called after both the target and the dialog posts, in either order. It does nothing until
     * the dialog is set and only adds the arrow once both are set.
     */
    private fun setupToolTip() {
        dialogView?.let { nnDialogView ->
            targetBounds?.let { nnTargetBounds ->

                drawBelowTarget = (nnTargetBounds.bottom < this.height / 2)

                // With margin 50 and size 30, a target bottom of 400 puts the dialog top at 480. A
                // target top of 600 with dialog height 200 puts it at 600-50-30-200 = 320.
                nnDialogView.translationY =
                    if (drawBelowTarget) {
                        // Moves dialog below target
                        nnTargetBounds.bottom + arrowMarginPx + arrowSizePx * 1.0f
                    } else {
                        // Moves dialog above target
                        nnTargetBounds.top - arrowMarginPx - arrowSizePx - nnDialogView.height * 1.0f
                    }

                // A new path on each call, so a repeated setup replaces the arrow instead of
                // adding to it.
                var path = Path()
                with(path) {
                    fillType = Path.FillType.EVEN_ODD

                    calculateArrow(this, RectF(nnTargetBounds), nnDialogView)
                    close()
                }
                arrowPath = path

                arrowPaint = Paint().apply {
                    color = arrowColor
                    style = Paint.Style.FILL
                    isAntiAlias = true
                }
            } ?: run {
                // If there is no target set, center the dialog in the screen
                nnDialogView.translationY = (this@ToolTipMaskView.height / 2.0f) - (nnDialogView.height / 2.0f)
            }
            invalidate()
        }
    }

    // Bounds of the target in window coordinates, shifted up by the stable top inset
    private fun getViewBounds(target: View): Rect {
        val statusBarInsets = target.rootWindowInsets.stableInsetTop

        val location = IntArray(2)
        target.getLocationInWindow(location)
        return Rect(
            location[0],
            location[1] - statusBarInsets,
            location[0] + target.width,
            location[1] - statusBarInsets + target.height
        )
    }

    /*
     * Calculates ToolTip arrow coordinates
     * It tries to place the arrow in the middle of the target view, but if
     * the arrow is too far to left or right, it will be moved to the dialog
     * edge
     */
    private fun calculateArrow(path: Path, target: RectF, dialog: View) {
        val arrowLeft: Float
        var arrowTop: Float
        val arrowRight: Float

        // Find the minimum and maximum X that the tooltipArrow can have on the
        // mask, if it is further the tooltipArrow would point outside the
        // tooltip dialog.
        // For arrow sides: ||->            ...mask...            <-||
        val dialogLeftEdge: Float = dialog.paddingStart + dialog.marginStart * 1.0f
        // width is this mask's width, so the right edge is measured from the mask's right side.
        val dialogRightEdge: Float = width - dialog.paddingEnd * 1.0f - dialog.marginEnd * 1.0f

        // E.g. left 100 and right 300 give 200, so the arrow base spans 170 to 230.
        val centerXOfTarget = (target.right + target.left) / 2

        // Place tooltipArrow at the middle of the targetBounds
        arrowLeft = centerXOfTarget - arrowSizePx
        arrowRight = centerXOfTarget + arrowSizePx

        // Vertical position of the tooltipArrow
        //  if the dialog should be drawn below the targetBounds.
        if (drawBelowTarget) {
            arrowTop = target.bottom + arrowMarginPx
            // arrowTop is the base line of the arrow. With target bottom 400, the tip is at 450
            // and the base is at 480, the dialog's top.
            arrowTop += arrowSizePx

            // If the tooltipArrow goes out of the edge of the dialog, align the corner to the edge of the tooltipContent.
            //                ...mask
            //                   /\                <--- Not good, tooltipArrow bottom corner points outside tooltip
            //                  /  \                 but tooltipArrow top corner points inside
            // tooltipContent______________________

            // otherwise just draw the tooltipArrow from targetBounds to dialog.
            //                   ...mask...
            //                      ^
            // tooltipContent______/ \___________

            if (arrowLeft < dialogLeftEdge) {
                // Right triangle along the dialog's edge, with its vertical side running 2 ×
                // arrowSizePx down from the tip.
                path.apply {
                    moveTo(dialogLeftEdge, target.bottom + arrowMarginPx)
                    lineTo(dialogLeftEdge, arrowTop + arrowSizePx)
                    lineTo(dialogLeftEdge + arrowSizePx, arrowTop)
                }
                // Returning skips the centred arrow below, so the path holds only one triangle.
                return
            } else if (arrowRight > dialogRightEdge) {
                path.apply {
                    moveTo(dialogRightEdge, target.bottom + arrowMarginPx)
                    lineTo(dialogRightEdge, arrowTop + arrowSizePx)
                    lineTo(dialogRightEdge - arrowSizePx, arrowTop)
                }
                return
            }
        } else {
            // the same as above but for drawing dialog above the targetBounds.
            arrowTop = target.top - arrowMarginPx
            arrowTop -= arrowSizePx
            if (arrowLeft < dialogLeftEdge) {
                path.apply {
                    moveTo(dialogLeftEdge, target.top - arrowMarginPx)
                    lineTo(dialogLeftEdge, arrowTop - arrowSizePx)
                    lineTo(dialogLeftEdge + arrowSizePx, arrowTop)
                }
                return
            } else if (arrowRight > dialogRightEdge) {
                path.apply {
                    moveTo(dialogRightEdge, target.top - arrowMarginPx)
                    lineTo(dialogRightEdge, arrowTop - arrowSizePx)
                    lineTo(dialogRightEdge - arrowSizePx, arrowTop)
                }
                return
            }
        }

        // default positioning:
        // the tip of the tooltipArrow is at the center of targetBounds
        // and the base is moved arrowSizePx lower or higher depending
        // on drawBelowTarget

        //                 mask
        //              --------------
        //            (...)^(...)   |
        //              _/ \__      |    <-- Arrow tip is in the middle of targetBounds.
        // tooltipContent|_______|__|
        //                         |
        //

        path.apply {
            // The tip sits arrowMarginPx from the target, centred on it; the base is arrowSizePx
            // further away.
            moveTo(centerXOfTarget, if (drawBelowTarget) target.bottom + arrowMarginPx else target.top - arrowMarginPx)
            lineTo(arrowLeft, arrowTop)
            lineTo(arrowRight, arrowTop)
        }
    }

    private fun drawMask(canvas: Canvas?) {
        // Dims the whole view with black at alpha 188 of 255.
        canvas?.drawARGB(bgAlpha, 0, 0, 0)

        // if circular target
        circleHoleCenter?.let {
            canvas?.drawCircle(it.x, it.y, circleHoleRadiusPx.toFloat(), eraser)
            return
        }

        // if square target
        targetBounds?.let { canvas?.drawRect(it, eraser) }
    }

    private fun drawArrow(canvas: Canvas?) {
        // Nothing is drawn until setupToolTip has run with both a target and a dialog.
        arrowPath?.let { nnPath ->
            arrowPaint?.let { nnPaint ->
                canvas?.drawPath(nnPath, nnPaint)
            }
        }
    }
}
