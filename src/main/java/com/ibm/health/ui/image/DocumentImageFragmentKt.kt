/*
 * Shows an image file in the document viewer binding, bounded by the screen's larger dimension,
 * and then hides the loading animation. TIFF files are decoded through TiffSDK and resized. Other
 * types are sampled from the file path and displayed with EXIF orientation.
 */
@file:JvmName("DocumentImageFragmentKt")

package com.ibm.health.ui.image

import android.content.res.Resources
import androidx.core.view.isVisible
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.ibm.health.tiff.TiffSDK
import com.ibm.health.ui.databinding.EgaDocumentImageViewerFragmentBinding
import com.ibm.health.ui.util.decodeSampledBitmapFromResource
import com.ibm.health.ui.util.getResizedBitmap
import java.io.File
import kotlin.math.max

fun EgaDocumentImageViewerFragmentBinding.showImage(file: File, mimeType: String) {
        // The larger of the display's width and height bounds both dimensions. For example, a
        // 1080x2340 display gives a 2340x2340 limit.
        val displayMetrics = Resources.getSystem().displayMetrics

        if (mimeType == "image/tiff") {
            var tiffImage = TiffSDK.decodeFile(file)
            // Keeps the decoded bitmap so it can be recycled if resizing returns a new one.
            val decodedTiffImage = tiffImage

            tiffImage = getResizedBitmap(
                max(displayMetrics.widthPixels, displayMetrics.heightPixels),
                max(displayMetrics.widthPixels, displayMetrics.heightPixels),
                tiffImage
            )

            // Recycles only when a different bitmap came back, because recycling the same instance
            // would destroy the bitmap about to be shown.
            if (tiffImage != decodedTiffImage) {
                // we can save space by destroying the old bitmap
                decodedTiffImage.recycle()
            }

            huiImageViewerImage.setImage(ImageSource.bitmap(tiffImage))
        } else {
            val jpegImage = decodeSampledBitmapFromResource(
                file.absolutePath,
                max(displayMetrics.widthPixels, displayMetrics.heightPixels),
                max(displayMetrics.widthPixels, displayMetrics.heightPixels)
            )

            // EXIF orientation is applied only in this branch, so TIFF images appear as decoded.
            huiImageViewerImage.orientation = SubsamplingScaleImageView.ORIENTATION_USE_EXIF
            huiImageViewerImage.setImage(ImageSource.bitmap(jpegImage))
        }

        // Runs after either branch. If decoding throws, the animation stays visible.
        epaLoadingAnimation.isVisible = false
    }
