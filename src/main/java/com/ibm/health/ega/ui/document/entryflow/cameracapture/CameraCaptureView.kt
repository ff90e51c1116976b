/*
 * Declares what a camera capture screen offers its presenter: permission handling, dialogs and a
 * loading state, flash and capture controls, drawing a bitmap with a point quad, saving a cropped
 * bitmap, and moving to cropping, result or document title screens.
 */
package com.ibm.health.ega.ui.document.entryflow.cameracapture

import android.graphics.Bitmap
import android.graphics.Point

import androidx.annotation.StringRes

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ui.dialog.DialogView
import com.ibm.health.ui.dialog.LoadingView
import com.ibm.health.ui.permission.PermissionHandler

/**
 * Relative view, see [CameraCaptureFragment] and [CameraCapturePresenter].
 *
 */
interface CameraCaptureView : BaseEvents, PermissionHandler, DialogView, LoadingView {

    fun getString(@StringRes stringRes: Int): String

    fun openCameraCapture()

    fun captureImage()
    fun toggleFlash()

    fun saveCroppedBitmap(croppedBitmap: Bitmap)

    fun navigateToImageCropping(quad: List<Point>)
    fun navigateToResultFragment()
    fun navigateToDocumentTitle()


    fun decorateAndShowImage(bitmap: Bitmap, quad: List<Point>)

    fun onAcceptCroppedImagePressed()

    fun showResult(bitmap: Bitmap)

}
