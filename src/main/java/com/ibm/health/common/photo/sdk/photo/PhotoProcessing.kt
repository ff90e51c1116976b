/*
 * Contract for document photo handling: supply a context, load and unload a detection model, find
 * corner points, rotate an image, and straighten it.
 */
package com.ibm.health.common.photo.sdk.photo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point

interface PhotoProcessing {

    fun setAppContext(context: Context)

    fun rotateImage(bitmap: Bitmap, angle: Float): Bitmap

    fun detectDocumentEdges(bitmap: Bitmap): List<Point>

    fun processImage(bitmap: Bitmap, edges: List<Point>): Bitmap

    fun loadModel()

    fun unloadModel()
}
