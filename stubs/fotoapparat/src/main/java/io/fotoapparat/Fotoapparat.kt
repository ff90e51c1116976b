package io.fotoapparat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import io.fotoapparat.capability.Capabilities
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.configuration.UpdateConfiguration
import io.fotoapparat.exception.CameraException
import io.fotoapparat.log.Logger
import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.preview.Frame
import io.fotoapparat.result.BitmapPhoto
import io.fotoapparat.result.PendingResult
import io.fotoapparat.result.PhotoResult
import io.fotoapparat.selector.LensPositionSelector
import io.fotoapparat.view.CameraView
import io.fotoapparat.view.FocusView
import java.io.File
import kotlin.concurrent.thread

/**
 * Stand-in for the Fotoapparat camera library's camera. The device is an image file named by the
 * system property `ega.camera`: once started, its preview frames (NV21, the image's brightness, no
 * colour) reach the configuration's frame processor about ten times a second until stop(), and
 * each picture is that image. With no image named (or none readable) there is no camera device:
 * start() reports that through cameraErrorCallback, no frame arrives, and capabilities and
 * pictures arrive as null.
 */
class Fotoapparat(
    context: Context,
    view: CameraView,
    focusView: FocusView?,
    lensPosition: LensPositionSelector,
    private val cameraConfiguration: CameraConfiguration,
    scaleType: ScaleType,
    private val logger: Logger,
    private val cameraErrorCallback: (CameraException) -> Unit,
) {

    @Volatile
    private var image: Bitmap? = null

    val capabilities: PendingResult<Capabilities>
        get() = PendingResult(image?.let { Capabilities(setOf(Flash.Off)) })

    fun start() {
        logger.log("Fotoapparat: start")
        val picture = System.getProperty("ega.camera")?.let { File(it).takeIf(File::isFile)?.readBytes() }
            ?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            ?: return cameraErrorCallback(CameraException("No camera device is available."))
        image = picture
        val frame = Frame(Resolution(picture.width, picture.height), nv21(picture), 0)
        thread(isDaemon = true, name = "Fotoapparat frames") {
            while (image === picture) {
                cameraConfiguration.frameProcessor?.invoke(frame)
                Thread.sleep(100)
            }
        }
    }

    fun stop() {
        logger.log("Fotoapparat: stop")
        image = null
    }

    fun updateConfiguration(newConfiguration: UpdateConfiguration) {
        logger.log("Fotoapparat: $newConfiguration not applied, the camera has no flash")
    }

    fun takePicture(): PhotoResult =
        PhotoResult(PendingResult(image?.let { BitmapPhoto(it.copy(Bitmap.Config.ARGB_8888, true), 0) }))

    /** The picture's brightness as the Y plane of an NV21 frame, its chroma plane neutral. */
    private fun nv21(picture: Bitmap): ByteArray {
        val pixels = IntArray(picture.width * picture.height)
        picture.getPixels(pixels, 0, picture.width, 0, 0, picture.width, picture.height)
        val frame = ByteArray(pixels.size + 2 * ((picture.width + 1) / 2) * ((picture.height + 1) / 2)) { 128.toByte() }
        pixels.forEachIndexed { i, p ->
            frame[i] = ((299 * Color.red(p) + 587 * Color.green(p) + 114 * Color.blue(p)) / 1000).toByte()
        }
        return frame
    }
}
