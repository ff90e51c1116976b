/*
 * Runs medical certificate recognition on camera preview frames and dispatches non-null results to
 * the registered result handlers. handleFrame checks the enabled flag and the medical certificate
 * license. It converts the frame's normalized visible rect into pixels with mapVisibleRect, then
 * calls the recognizer with that rect plus three option flags read at call time. A license failure
 * reaches handlers as Failure. A null recognition result is not dispatched, and the frame reports
 * not handled. attach reuses a handler already on the camera view, so its flags and handlers
 * persist across attach calls.
 */
package io.gallero.sdk.mcrecognizer

import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider

class MedicalCertificateFrameHandler(
    private val medicalCertificateRecognizer: MedicalCertificateRecognizer,
) : FrameHandler {

    @Deprecated(
        "Context not needed anymore, use other constructor without it",
        ReplaceWith("MedicalCertificateFrameHandler(medicalCertificateRecognizer)")
    )
    /**
     * The context argument is ignored, and this delegates straight to the primary constructor.
     */
    constructor(
        @Suppress("UNUSED_PARAMETER") context: Context?,
        medicalCertificateRecognizer: MedicalCertificateRecognizer,
    ) : this(medicalCertificateRecognizer)

    /**
     * When false, handleFrame returns false before the license check and recognition, and no
     * handler is called.
     */
    var isEnabled = true
    private val resultHandlers: MutableSet<ResultHandler> = mutableSetOf()
    private val sapManager: SapManager = SapSingleton.getInstance()

    private val logger: Logger = LoggerProvider.getLogger()

    /**
     * All three option flags are read on each handleFrame call and passed unchanged to the
     * recognizer, so a change applies from the next frame.
     */
    var recognizePatientInfo = false

    var extractDocumentImage = false

    var recognizeBarcode = false

    interface ResultHandler : BaseResultHandler<MedicalCertificateRecognizerResult?, SdkLicenseError>

    abstract class MedicalCertificateResultHandler : ResultHandler

    fun addResultHandler(handler: ResultHandler) {
        synchronized(resultHandlers) {
            resultHandlers.add(handler)
        }
    }

    fun removeResultHandler(handler: ResultHandler) {
        synchronized(resultHandlers) {
            resultHandlers.remove(handler)
        }
    }

    /**
     * maps the visible rect in normalized coordinates (0-1) to a pixel rect
     * within the frame bounds rotated by the frame orientation.
     *
     * @param previewFrame the frame to extract the visible rect from
     * @return the new visible rect (null if not set)
     */
    private fun mapVisibleRect(previewFrame: FrameHandler.Frame): Rect? {
        // Returns null when the frame has no visible rect.
        return previewFrame.visibleRect?.let {
            val rect = RectF(it)


            val frameBounds = RectF(0f, 0f, previewFrame.width.toFloat(), previewFrame.height.toFloat())

            val rectRotation = Matrix().apply {
                setRotate(previewFrame.frameOrientation.toFloat(), 0.5f, 0.5f)
            }
            rectRotation.mapRect(rect)

            // apply the rotation of the frame (so we can adjust the rect coordinates of original frame coordinates)
            val preview = Matrix().apply {
                // Rotating the frame bounds about their centre and mapping them gives the rotated
                // frame's bounding box. At 90 or 270 degrees, width and height swap. Only this
                // size is used afterwards, not its offset.
                setRotate(
                    previewFrame.frameOrientation.toFloat(),
                    frameBounds.width() / 2,
                    frameBounds.height() / 2
                )
            }
            preview.mapRect(frameBounds)

            // Normalized edges are scaled by the rotated frame size and truncated toward zero. For
            // example, a 1920x1080 frame at 90 degrees with visible rect 0.1, 0.2, 0.9, 0.8
            // becomes bounds of 1080 by 1920 and gives 108, 384, 972, 1536.
            Rect(
                (frameBounds.width() * it.left).toInt(),
                (frameBounds.height() * it.top).toInt(),
                (frameBounds.width() * it.right).toInt(),
                (frameBounds.height() * it.bottom).toInt()
            )
        }
    }

    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
        logger.logMethod()
        if (!isEnabled) {
            return false
        }

        // On failure, handlers receive the license status message, but the frame returns false
        // whatever they answer.
        if (!sapManager.checkLicenseStatus(SdkFeature.MedicalCertRecognition)) {
            dispatchResult(
                FrameHandlerResult.Failure(SdkLicenseError(sapManager.licenseStatus.licenseStatusMessage))
            )
            return false
        }

        val rect = mapVisibleRect(previewFrame)
        // Without a visible rect, an empty all-zero Rect is passed instead of null.
        val result = medicalCertificateRecognizer.recognizeMc(
            inpBuffer = previewFrame.frame,
            width = previewFrame.width,
            height = previewFrame.height,
            rotation = previewFrame.frameOrientation,
            recognizePatientInfo = recognizePatientInfo,
            extractDocumentImage = extractDocumentImage,
            recognizeBarcode = recognizeBarcode,
            visibleRect = (rect ?: Rect())
        )
        // Only non-null results reach handlers; otherwise the frame returns false without calling
        // any handler.
        return if (result != null) {
            dispatchResult(FrameHandlerResult.Success(result))
        } else {
            false
        }
    }

    private fun dispatchResult(result: FrameHandlerResult<MedicalCertificateRecognizerResult?, SdkLicenseError>): Boolean {
        var consumed = false
        synchronized(resultHandlers) {
            for (resultHandler in resultHandlers) {
                // The non-short-circuit or calls every handler, and the result is true if at least
                // one returned true.
                consumed = consumed or resultHandler.handle(result)
            }
        }
        return consumed
    }

    companion object {
        /**
         * Sets [MedicalCertificateRecognizer] frame handler to [cameraView] with external [medicalCertificateRecognizer] instance.
         * @param cameraView camera UI
         * @param medicalCertificateRecognizer external [MedicalCertificateRecognizer] instance
         * @return the MedicalCertificateFrameHandler already attached to [cameraView],
         * or a new one linked to [medicalCertificateRecognizer].
         * */
        @JvmStatic
        fun attach(
            cameraView: IGalleroCameraView,
            medicalCertificateRecognizer: MedicalCertificateRecognizer,
        ): MedicalCertificateFrameHandler {
            // An already attached handler of this class is returned as is and keeps its own
            // recognizer. The passed recognizer is only used when a new handler is built.
            val frameHandler: MedicalCertificateFrameHandler =
                cameraView
                    .getAttachedFrameHandler(MedicalCertificateFrameHandler::class.java)
                    ?: MedicalCertificateFrameHandler(medicalCertificateRecognizer)
            cameraView.addFrameHandler(frameHandler)
            return frameHandler
        }
    }
}
