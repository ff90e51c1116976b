package com.ibm.health.ui.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * Reduce an image size using {@code Bitmap.createScaledBitmap}
 *
 * @param maxWidth maximum width for the resized image
 * @param maxHeight maximum height for the resized image
 * @param bitmap the bitmap to be resized
 * @param applyFilter Specifies the quality of the filter
 *
 * */
fun getResizedBitmap(maxWidth: Int, maxHeight: Int, bitmap: Bitmap, applyFilter: Boolean = true): Bitmap {
    val width: Int = bitmap.width
    val height: Int = bitmap.height

    // Integer division rounds the ratio up. Example: 4000x3000 with max 1000x1000 gives scale 4, so
    // the result is 1000x750. Width 1900 with max 1000 gives 2, and the result is 950 wide.
    val scale: Int = Math.max((width + maxWidth - 1) / maxWidth, (height + maxHeight - 1) / maxHeight)

    return if (scale > 1) {
        Bitmap.createScaledBitmap(bitmap, width / scale, height / scale, applyFilter)
    } else {
        // Returns the same instance, not a copy, when no reduction is needed.
        bitmap
    }
}

/**
 * Decodes and scales a bitmap file
 *
 * @param path file location
 * @param reqWidth requested width value for scaling the image
 * @param reqHeight requested height value for scaling the image
 *
 * */
fun decodeSampledBitmapFromResource(
    path: String,
    reqWidth: Int,
    reqHeight: Int): Bitmap {

    // First decode with inJustDecodeBounds=true to check dimensions
    return BitmapFactory.Options().run {
        // The first pass reads only outWidth/outHeight and allocates no pixels.
        inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, this)

        // Calculate inSampleSize
        inSampleSize = calculateInSampleSize(this, reqWidth, reqHeight)

        // Decode bitmap with inSampleSize set
        inJustDecodeBounds = false

        // The second pass decodes pixels at 1/inSampleSize of each dimension.
        BitmapFactory.decodeFile(path, this)
    }
}

fun calculateInSampleSize(
    options: BitmapFactory.Options,
    reqWidth: Int,
    reqHeight: Int
): Int {
    // Raw height and width of image
    val (height: Int, width: Int) = options.run { outHeight to outWidth }
    // 1 means no subsampling. It is returned as is when the image already fits the request.
    var inSampleSize = 1

    if (height > reqHeight || width > reqWidth) {

        val halfHeight: Int = height / 2
        val halfWidth: Int = width / 2

        // Calculate the largest inSampleSize value that is a power of 2 and keeps both
        // height and width larger than the requested height and width.
        while (halfHeight / inSampleSize >= reqHeight &&
            halfWidth / inSampleSize >= reqWidth
        ) {
            // Example: 4000x3000 with req 1000x1000 gives halves of 2000x1500. The loop stops at 2
            // because 1500/2 < 1000, so the decode is 2000x1500, still at least the requested
            // size.
            inSampleSize *= 2
        }
    }

    return inSampleSize
}
