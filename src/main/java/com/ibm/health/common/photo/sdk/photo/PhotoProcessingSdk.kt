/*
 * Detects a document's four corners in a bitmap and uses them to cut out and straighten the
 * document, passing the image work to ImageProcessingUtil. The context stored by setAppContext is
 * needed only by loadModel. The model must be loaded before detectDocumentEdges is called, or that
 * method throws.
 */
package com.ibm.health.common.photo.sdk.photo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import com.ibm.health.common.photo.sdk.util.ImageProcessingUtil
import com.ibm.ppsdk.core.Mat
import com.ibm.ppsdk.core.MatOfPoint
import com.ibm.ppsdk.ish.Ish

class PhotoProcessingSdk : PhotoProcessing {

    private var context: Context? = null

    override fun setAppContext(context: Context) {
        this.context = context
    }

    override fun rotateImage(bitmap: Bitmap, angle: Float): Bitmap =
        ImageProcessingUtil.rotateImage(bitmap, angle)

    override fun detectDocumentEdges(bitmap: Bitmap): List<Point> {
        requireInitialization()
        val detectedPoints = ImageProcessingUtil.recognizeFrame(bitmap)
        val outputPoints = PointsUtil.convertOCVPointsToPoints(detectedPoints)
        // Any result other than exactly four points is replaced by a rectangle inset from the
        // borders, so callers always get four points.
        if (outputPoints.size != NUMBER_OF_POINTS) {
            return calculateDefaultPoints(bitmap)
        }
        return outputPoints
    }

    /**
     * Insets each side by a tenth of the dimension. For 1000x800 this gives (100,80), (900,80),
     * (900,720) and (100,720), running top-left, top-right, bottom-right, bottom-left.
     */
    private fun calculateDefaultPoints(bitmap: Bitmap): List<Point> {
        val leftEdge = bitmap.width / DEFAULT_POINTS_PERCENT
        val topEdge = bitmap.height / DEFAULT_POINTS_PERCENT
        val rightEdge = bitmap.width - bitmap.width / DEFAULT_POINTS_PERCENT
        val bottomEdge = bitmap.height - bitmap.height / DEFAULT_POINTS_PERCENT

        return listOf(
            Point(leftEdge, topEdge),
            Point(rightEdge, topEdge),
            Point(rightEdge, bottomEdge),
            Point(leftEdge, bottomEdge)
        )
    }

    override fun processImage(bitmap: Bitmap, edges: List<Point>): Bitmap {
        val picMat = ImageProcessingUtil.bitmapToMat(bitmap)
        val rotatedAndKeystonedMat = keystoneImage(picMat, PointsUtil.convertPointsToOCVPoints(edges))
        return ImageProcessingUtil.matToBitmap(rotatedAndKeystonedMat)
    }

    override fun loadModel() {
        if (context == null) {
            throw IllegalStateException(
                "Context is not initialized. Call setAppContext() method first!"
            )
        }
        // Fails if a model is already loaded, so unloadModel must be called before loading again.
        ImageProcessingUtil.loadModel(context as Context)
    }

    override fun unloadModel() = ImageProcessingUtil.unloadModel()

    private fun keystoneImage(mat: Mat, points: Array<com.ibm.ppsdk.core.Point>): Mat {
        // The aspect ratio is computed from the quad and the image size, then used with
        // OUTPUT_RESOLUTION to size the straightened output.
        val aspectRatio = Ish.aspectRatioForQuad(MatOfPoint(*points), mat.cols(), mat.rows(), -1.0)
        val rodRotatedAndKeystoned = Mat()
        Ish.keystoneImage(
            mat, rodRotatedAndKeystoned, MatOfPoint(*points),
            aspectRatio, OUTPUT_RESOLUTION, true
        )
        return rodRotatedAndKeystoned
    }

    private fun requireInitialization() {
        if (!ImageProcessingUtil.isModelLoaded) {
            throw IllegalStateException(
                "Model has not been loaded, please call first loadModel(context) function."
            )
        }
    }

    companion object {

        /**
         * PdfProcessingSdk also uses this as the pixel budget when decoding photos.
         */
        const val OUTPUT_RESOLUTION = 3_868_706

        private const val NUMBER_OF_POINTS = 4
        private const val DEFAULT_POINTS_PERCENT = 10
    }
}
