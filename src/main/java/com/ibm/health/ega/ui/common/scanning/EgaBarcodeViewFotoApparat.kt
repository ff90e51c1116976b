/*
 * Wraps a Fotoapparat back-camera preview in a FrameLayout with a status text, a success overlay
 * and a permission-denied panel. The camera is built once in init, after the binding is inflated,
 * and its frame processor passes each preview frame to the callback that onNextFrame last stored.
 * Callers drive the lifecycle: start hides the overlays, waits briefly, starts the camera and
 * fetches its capabilities once, while stop halts the camera and hides the success overlay.
 */
package com.ibm.health.ega.ui.common.scanning

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.databinding.EgaCommonBarcodeViewFotoApparatBinding
import com.ibm.health.ui.R
import com.ibm.health.ui.util.openAppSettings
import io.fotoapparat.Fotoapparat
import io.fotoapparat.capability.Capabilities
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.log.logcat
import io.fotoapparat.log.loggers
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.preview.Frame
import io.fotoapparat.result.WhenDoneListener
import io.fotoapparat.selector.back
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.math.abs

class EgaBarcodeViewFotoApparat @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    companion object {
        /**
         * Milliseconds that start waits before starting the camera; start blocks its calling
         * thread for at least this long.
         */
        private const val CAMERA_START_DELAY = 200L;
    }

    private val binding = EgaCommonBarcodeViewFotoApparatBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Assigned in init only after binding exists, because the camera takes its preview and focus
     * views from the binding.
     */
    internal val fotoApparat: Fotoapparat

    var statusText: String?
        get() {
            return binding.egaBarcodeViewStatus.text
        }
        set(value) {
            binding.egaBarcodeViewStatus.text = value
        }

    /**
     * Read on every preview frame, so a replacement takes effect from the next frame; while it is
     * null, frames are ignored.
     */
    private var frameAction: ((Frame) -> Unit)? = null
    /**
     * Stays null until the asynchronous capabilities request completes with a result.
     */
    private var capabilities: Capabilities? = null

    init {
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(
            attributeSet, R.styleable.EgaBarcodeView,
            defStyleAttr, 0
        )

        // The binding field is nullable, so when the inflated layout has no settings link, no
        // listener is set.
        binding.egaAppSettingsLink?.setOnClickListener {
            context.openAppSettings()
        }

        try {
            statusText = typedArray.getString(R.styleable.EgaBarcodeView_ega_bv_status)
        } finally {
            typedArray.recycle()
        }

        fotoApparat = initializeCamera()
    }

    fun showOverlay() {
        binding.egaBarcodeViewSuccessOverlay.visibility = View.VISIBLE
    }

    fun hideOverlay() {
        binding.egaBarcodeViewSuccessOverlay.visibility = View.GONE
    }

    fun stop() {
        fotoApparat.stop()
        hideOverlay()
    }

    fun onNextFrame(action: (Frame) -> Unit) {
        frameAction = action
    }

    fun start() {
        hideOverlay()
        binding.egaPermissionDeniedView.visibility = View.GONE
        binding.egaBarcodeViewStatus.visibility = View.VISIBLE
        // runBlocking waits for the launched coroutine, so this call returns only after the delay,
        // the camera start and the capabilities request.
        runBlocking {
            launch {
                delay(CAMERA_START_DELAY)
                fotoApparat.start()
                getCapabilities()
            }
        }
    }

    fun showPermissionDeniedView() {
        // Raised above the preview and status text so the panel covers them; start hides it again.
        binding.egaPermissionDeniedView.bringToFront()
        binding.egaPermissionDeniedView.visibility = View.VISIBLE
    }

    // Lets us open the Fotoapparat camera
    @SuppressLint("MissingPermission")
    private fun initializeCamera(): Fotoapparat {
        return binding.egaBarcodeViewCameraPreview.let { cameraView ->
            Fotoapparat(
                context = context,
                view = cameraView,
                focusView = binding.egaBarcodeViewCameraFocusView,
                scaleType = ScaleType.CenterCrop,
                lensPosition = back(),
                cameraConfiguration = CameraConfiguration(
                    frameProcessor = { frame -> frameAction?.invoke(frame) },
                    previewResolution = {
                        // picks the resolution whose area is closest to the size of the preview
                        val screenSize = Resolution(cameraView.measuredWidth, cameraView.measuredHeight)
                        minByOrNull { res -> abs(screenSize.area - res.area) }
                    }
                ),
                cameraErrorCallback = {
                    Lumber.e(it)
                },
                logger = loggers(logcat())
            )
        }
    }

    /**
     * Retrieves the capabilities of the current Fotoapparat.
     */
    internal fun getCapabilities() {

        // A null result leaves the cache empty, so the next call requests the capabilities again.
        if (capabilities == null) {
            fotoApparat.capabilities.whenDone(object : WhenDoneListener<Capabilities> {
                override fun whenDone(it: Capabilities?) {
                    capabilities = it
                }
            })
        }
    }
}
