package io.fotoapparat

import android.content.Context
import io.fotoapparat.capability.Capabilities
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.configuration.UpdateConfiguration
import io.fotoapparat.exception.CameraException
import io.fotoapparat.log.Logger
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.result.PendingResult
import io.fotoapparat.result.PhotoResult
import io.fotoapparat.selector.LensPositionSelector
import io.fotoapparat.view.CameraView
import io.fotoapparat.view.FocusView

/**
 * Stand-in for the Fotoapparat camera library's camera. There is no camera device here: start()
 * reports that through cameraErrorCallback, no preview frame reaches the configuration's frame
 * processor, and capabilities and pictures arrive as null.
 */
class Fotoapparat(
    context: Context,
    view: CameraView,
    focusView: FocusView?,
    lensPosition: LensPositionSelector,
    cameraConfiguration: CameraConfiguration,
    scaleType: ScaleType,
    private val logger: Logger,
    private val cameraErrorCallback: (CameraException) -> Unit,
) {

    val capabilities: PendingResult<Capabilities> get() = PendingResult(null)

    fun start() {
        logger.log("Fotoapparat: start")
        cameraErrorCallback(CameraException("No camera device is available."))
    }

    fun stop() {
        logger.log("Fotoapparat: stop")
    }

    fun updateConfiguration(newConfiguration: UpdateConfiguration) {
        logger.log("Fotoapparat: $newConfiguration not applied, no camera device")
    }

    fun takePicture(): PhotoResult = PhotoResult(PendingResult(null))
}
