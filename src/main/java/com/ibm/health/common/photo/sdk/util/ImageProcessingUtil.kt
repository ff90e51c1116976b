/*
 * Shared image helpers. They manage the process-wide detection model and its loaded flag, and
 * convert between Android bitmaps and ppsdk matrices. They also decode photos downscaled to a
 * pixel budget, read EXIF rotation, rotate bitmaps, and run corner detection with fixed
 * parameters. Load and unload are synchronized on the object, and isModelLoaded is volatile so
 * other threads see the current state.
 */
package com.ibm.health.common.photo.sdk.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.annotation.VisibleForTesting
import androidx.exifinterface.media.ExifInterface
import com.ibm.ppsdk.core.Mat
import com.ibm.ppsdk.core.Point
import com.ibm.ppsdk.ish.DetectDocumentParameters
import com.ibm.ppsdk.ish.Ish
import com.ibm.ppsdk.ish.Utils
import kotlin.math.roundToInt
import kotlin.math.sqrt

object ImageProcessingUtil {

    private const val MODEL_NAME = "model.dat"
    private const val DETECTION_RESOLUTION = 200_000

    @Volatile
    var isModelLoaded = false

    /**
     * Built once on the first detection and reused for every later call.
     */
    private val params: DetectDocumentParameters by lazy { getDocumentDetectParams() }

    fun loadNativeLibrary() = Utils.loadNativeLibrary()

    @Synchronized
    fun loadModel(context: Context) {
        if (isModelLoaded) {
            // A second load without unloadModel in between is rejected.
            throw IllegalStateException("${javaClass.name} is already initialized!")
        }
        Thread {
            // The flag takes the library's success result, so a failed load leaves it false.
            isModelLoaded = Ish.loadModelFromAssets(context.assets, MODEL_NAME)
        }.run()
    }

    @Synchronized
    fun unloadModel() {
        Ish.unloadModel()
        isModelLoaded = false
    }

    fun recognizeFrame(bitmap: Bitmap): Array<Point> = detectDocumentCorners(bitmapToMat(bitmap))

    fun bitmapToMat(bitmap: Bitmap): Mat {
        // Copying to ARGB_8888 hands the native conversion a single pixel format whatever the
        // input config.
        val configBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false)
        val resImg = Mat()
        Utils.bitmapToMat(configBitmap, resImg)
        return resImg
    }

    fun matToBitmap(mat: Mat): Bitmap {
        val bitmap = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888)
        Utils.matToBitmap(mat, bitmap)
        return bitmap
    }

    fun decodeScaledBitmap(path: String, requiredSize: Int): Bitmap? {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(path, options)

        // Example with 4000x3000 and a budget of 200,000: sample size 8 decodes at 500x375. Scaled
        // width 516 gives a target density of 4128 against a density of 4000, which stretches 500
        // to about 516 wide, close to the budgeted pixel count.
        val sampleSize = calculateInSampleSize(options.outWidth, options.outHeight, requiredSize)
        val scaledWidth = calculateScaledWidth(options.outWidth, options.outHeight, requiredSize)

        val scaledOptions = BitmapFactory.Options().apply {
            inScaled = true
            inSampleSize = sampleSize
            inDensity = options.outWidth
            inTargetDensity = scaledWidth * inSampleSize
        }
        return BitmapFactory.decodeFile(path, scaledOptions)
    }

    private fun calculateInSampleSize(width: Int, height: Int, requiredSize: Int): Int {
        var sampleSize = 1
        var currentWidth = width
        var currentHeight = height

        // Halves both sides while half the current area still reaches the budget, doubling the
        // sample size each time. For 4000x3000 against 200,000 this stops at 500x375 with a sample
        // size of 8.
        while (currentWidth * currentHeight / 2 >= requiredSize) {
            currentWidth /= 2
            currentHeight /= 2
            sampleSize *= 2
        }
        return sampleSize
    }

    private fun calculateScaledWidth(width: Int, height: Int, requiredSize: Int): Int {
        val totalPixels = width * height
        return if (totalPixels > requiredSize) {
            // Divides the width by the square root of the area ratio so the result keeps the
            // aspect ratio: 12,000,000 / 200,000 = 60, the square root is about 7.75, and 4000 /
            // 7.75 gives 516.
            val totalReductionFactor = totalPixels / requiredSize.toDouble()
            val reductionFactor = sqrt(totalReductionFactor)
            val scaledWidth = width / reductionFactor
            scaledWidth.roundToInt()
        } else {
            width
        }
    }

    fun getRotation(fileName: String): Float {
        val exif = ExifInterface(fileName)
        val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
        )

        // Flipped or unknown orientations, and a missing tag, all map to 0 degrees.
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }
    }

    fun rotateImage(bitmap: Bitmap, angle: Float): Bitmap {
        // Returns the same instance for zero, so callers must not recycle both the input and the
        // result.
        if (angle == 0F) {
            return bitmap
        }
        val matrix = Matrix()
        matrix.postRotate(angle)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private fun detectDocumentCorners(src: Mat): Array<Point> =
        Ish.detectDocument(src, params).get_corners().toArray()

    @VisibleForTesting
    internal fun getDocumentDetectParams(): DetectDocumentParameters {
        val result = DetectDocumentParameters()
        result.set_resizeB(true)
        result.set_resize_resolution(DETECTION_RESOLUTION)
        result.set_scaleResult(1.0)
        result.set_logTimes(true)
        return result
    }
}
