/*
 * Shows a bitmap scaled to fit its frame, overlaid with a polygon view whose points mark the area
 * to crop. initView waits for the frame to be laid out, scales the image, and converts the given
 * edge points from original-bitmap coordinates to displayed-bitmap coordinates before placing the
 * polygon. getCroppedArea reverses that conversion, mapping the polygon's current points back onto
 * the original bitmap. Both conversions need tempBitmap, which stays null until the posted work
 * runs, so calls made before then get an empty list.
 */
package com.ibm.health.ui.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.ibm.health.ui.databinding.EgaDocumentImageCropViewBinding
import com.ibm.ibmhealth_ui_common.R

class CropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: EgaDocumentImageCropViewBinding = EgaDocumentImageCropViewBinding.inflate(
        LayoutInflater.from(context), this, true)

    /**
     * Replaced by the bitmap passed to initView; its size is the full-resolution side of every
     * scale factor.
     */
    private var original = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    /**
     * The bitmap actually shown in sourceImageView, read back after scaling; null until setBitmap
     * has run.
     */
    private var tempBitmap: Bitmap? = null

    fun initView(
        bitmap: Bitmap,
        edges: List<Point> = listOf()
    ) {
        // Posted so sourceFrame has its measured width and height before the bitmap is scaled to
        // them.
        binding.sourceFrame.post {
            original = bitmap
            setBitmap(bitmap)
            decorateImage(edges)
        }
    }

    fun getCroppedArea(): List<Point> {
        return upScalePoints()
    }

    private fun decorateImage(edges: List<Point>) {
        // Edges come in original-bitmap coordinates and are scaled down before the polygon view
        // orders them.
        showPolygonViewWithPoints(binding.polygonView.getOrderedPoints(downScalePoints(edges)))
    }

    private fun upScalePoints(): List<Point> {
        if (tempBitmap != null) {
            // Example: a 2000x1000 original shown as 800x400 gives the factor (2.5, 2.5), so a
            // polygon point at (100, 40) maps to (250, 100).
            return binding.polygonView.getPoints().values.map { point ->
                mapToFactoredPoint(
                    point,
                    calculateFactorForUpScale(tempBitmap!!, original)
                )
            }
        }
        return listOf()
    }

    private fun downScalePoints(scalePoints: List<Point>): List<Point> {
        if (tempBitmap != null) {
            return scalePoints.map { point ->
                mapToFactoredPoint(
                    point,
                    calculateFactorForDownScale(tempBitmap!!, original)
                )
            }
        }
        return listOf()
    }

    private fun setBitmap(original: Bitmap) {
        // ScaleToFit.CENTER keeps the aspect ratio, so a 2000x1000 image in an 800x800 frame
        // becomes 800x400.
        val scaledBitmap = createScaledBitmap(original, binding.sourceFrame.width, binding.sourceFrame.height)
        binding.sourceImageView.setImageBitmap(scaledBitmap)

        tempBitmap = (binding.sourceImageView.drawable as? BitmapDrawable)?.bitmap
    }

    private fun createScaledBitmap(original: Bitmap, width: Int, height: Int): Bitmap {
        val matrix = Matrix()
        val src = RectF(0f, 0f, original.width.toFloat(), original.height.toFloat())
        val dst = RectF(0f, 0f, width.toFloat(), height.toFloat())
        matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER)
        return Bitmap.createBitmap(original, 0, 0, original.width, original.height, matrix, true)
    }

    private fun showPolygonViewWithPoints(pointsMap: Map<Int, Point>) {
        tempBitmap?.let { bitmap ->
            val bitmapRelatedPadding = context.resources.getDimension(R.dimen.ega_grid_four).toInt()
            binding.polygonView.setPoints(pointsMap)
            binding.polygonView.visibility = View.VISIBLE
            // The polygon view is sized to the displayed bitmap plus the padding and centered in
            // the frame.
            binding.polygonView.layoutParams = LayoutParams(bitmap.width + bitmapRelatedPadding, bitmap.height + bitmapRelatedPadding)
                .apply {
                    gravity = Gravity.CENTER
                }
        }
    }

    private fun mapToFactoredPoint(point: Point, calculatedFactor: Pair<Float, Float>): Point {
        // toInt truncates toward zero, so a point scaled down and back up may not return exactly
        // to where it started.
        return Point((point.x * calculatedFactor.first).toInt(), (point.y * calculatedFactor.second).toInt())
    }

    /**
     * Displayed size over original size, for example 800 / 2000 = 0.4 per axis.
     */
    private fun calculateFactorForDownScale(input: Bitmap, output: Bitmap): Pair<Float, Float> {
        return Pair(
            input.width.toFloat() / output.width,
            input.height.toFloat() / output.height
        )
    }

    /**
     * The inverse of the downscale factor: original size over displayed size, for example 2000 /
     * 800 = 2.5.
     */
    private fun calculateFactorForUpScale(input: Bitmap, output: Bitmap): Pair<Float, Float> {
        return Pair(
            output.width.toFloat() / input.width,
            output.height.toFloat() / input.height
        )
    }
}
