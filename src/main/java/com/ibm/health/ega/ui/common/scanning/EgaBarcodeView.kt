/*
 * Scanner view that bundles a barcode camera preview, a viewfinder overlay, a status label and a
 * permission-denied panel with a link to the app settings. Callers drive the camera through
 * `startScanning`, `pause` and `pauseAndWait`, and they receive results through `decodeSingle` or
 * `decodeContinuous`. Each callback is wrapped before it reaches the preview, so candidate points
 * appear on the viewfinder before the caller sees them. `showPermissionDeniedView` raises the
 * panel above the preview, and `startScanning` hides it again.
 */
package com.ibm.health.ega.ui.common.scanning

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.google.zxing.ResultPoint
import com.ibm.health.ega.ui.databinding.EgaCommonBarcodeViewBinding
import com.ibm.health.ui.R
import com.ibm.health.ui.util.openAppSettings
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.camera.FitCenterStrategy

class EgaBarcodeView  @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val binding = EgaCommonBarcodeViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The setter pushes every value to the status label, including the `ega_bv_status` XML
     * attribute that is read in `init`.
     */
    var statusText: String? = null
        set(value) {
            field = value
            binding.egaBarcodeViewStatus.text = value
        }

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.EgaBarcodeView,
            defStyleAttr,
            0
        )

        binding.egaAppSettingsLink.setOnClickListener {
            context.openAppSettings()
        }

        // Recycling in `finally` releases the styled attributes even if reading the string fails.
        try {
            statusText = typedArray.getString(R.styleable.EgaBarcodeView_ega_bv_status)
        } finally {
            typedArray.recycle()
        }

        binding.egaBarcodeView.run {
            // Turns off the TextureView preview, so the camera is rendered without one.
            setUseTextureView(false)
            // Scales the preview to fit inside the view while keeping its aspect ratio.
            previewScalingStrategy = FitCenterStrategy()
        }

        // Linking the viewfinder to the preview lets its frame follow the preview's size.
        binding.egaViewfinderView.setCameraPreview(binding.egaBarcodeView)
    }

    fun pause() {
        binding.egaBarcodeView.pause()
    }

    /**
     * Unlike `pause`, this waits for the camera to close before returning.
     */
    fun pauseAndWait() {
        binding.egaBarcodeView.pauseAndWait()
    }

    fun startScanning() {
        // Hides the permission panel before resuming, so it no longer covers the preview.
        binding.egaPermissionDeniedView.isVisible = false
        binding.egaBarcodeView.resume()
    }

    fun decodeSingle(callback: BarcodeCallback) {
        binding.egaBarcodeView.decodeSingle(EgaBarcodeCallback(callback))
    }

    fun decodeContinuous(callback: BarcodeCallback) {
        binding.egaBarcodeView.decodeContinuous(EgaBarcodeCallback(callback))
    }

    fun showPermissionDeniedView() {
        binding.egaPermissionDeniedView.apply {
            // Raising the panel draws it above the preview and the viewfinder.
            bringToFront()
            isVisible = true
        }
    }

    private inner class EgaBarcodeCallback(private val delegate: BarcodeCallback) : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult) {
            delegate.barcodeResult(result)
        }

        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {
            // Points are drawn on the viewfinder first; the caller's callback then receives the
            // same list.
            resultPoints.forEach { binding.egaViewfinderView.addPossibleResultPoint(it) }
            delegate.possibleResultPoints(resultPoints)
        }
    }
}
