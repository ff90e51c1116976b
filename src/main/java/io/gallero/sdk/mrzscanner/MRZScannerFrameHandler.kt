/*
 * Connects an MRZScanner to camera preview frames and passes each outcome to the registered result
 * handlers. handleFrame checks the enabled flag, then the MRZ license, then runs recognition, and
 * sends either a license Failure or a recognition Success through dispatchResult. The handlers
 * live in a set with its own lock, so they can be added or removed from other threads while frames
 * are processed.
 */
package io.gallero.sdk.mrzscanner

import android.content.Context
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.LoggerProvider
import kotlin.ReplaceWith
import kotlin.jvm.JvmStatic

class MRZScannerFrameHandler(private val mrzScanner: MRZScanner) : FrameHandler {

    /**
     * The context argument is ignored.
     */
    @Deprecated("Context not needed anymore, use other constructor without it", ReplaceWith("MRZScannerFrameHandler(mrzScanner)"))
    constructor(context: Context, mrzScanner: MRZScanner) :
            this(mrzScanner = mrzScanner)

    abstract class MrzScannerResultHandler : MRZScannerFrameHandler.ResultHandler
    interface ResultHandler : BaseResultHandler<MRZRecognitionResult, SdkLicenseError>

    private val resultHandlers: MutableSet<ResultHandler> = mutableSetOf()
    private val sapManager = SapSingleton.getInstance()
    private val logger = LoggerProvider.getLogger()

    var isEnabled: Boolean = true

    /**
     * Calls every handler even after one returns true, because or does not short-circuit; the
     * result is true when at least one handler returned true.
     */
    private fun dispatchResult(result: FrameHandlerResult<MRZRecognitionResult, SdkLicenseError>): Boolean {
        var stopped = false

        synchronized(resultHandlers) {
            resultHandlers.forEach {
                stopped = stopped or it.handle(result)
            }
        }
        return stopped
    }

    fun addResultHandler(handler: ResultHandler) {
        synchronized(resultHandlers) {
            resultHandlers.add(handler)
        }
    }

    /**
     * Locks on the handler instance, so frames are processed one at a time; handler registration
     * uses the separate resultHandlers lock.
     */
    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
        logger.logMethod()

        if (!isEnabled) {
            return false
        }

        // With an invalid license, handlers receive a Failure carrying the license status message,
        // and false is returned whatever they answer.
        if (!sapManager.checkLicenseStatus(SdkFeature.MRZRecognition)) {
            dispatchResult(
                FrameHandlerResult.Failure(
                    SdkLicenseError(sapManager.licenseStatus.licenseStatusMessage)
                )
            )
            return false
        }

        // With a finder rectangle, recognition runs inside it with detectMRZ false, and if that
        // yields null the elvis falls back to the whole frame; without a rectangle, only the whole
        // frame is scanned.
        val result = previewFrame.finderRect?.let {
            mrzScanner.recognizeMRZWithFinderOverlay(
                nv21 = previewFrame.frame,
                width = previewFrame.width,
                height = previewFrame.height,
                orientation = previewFrame.frameOrientation,
                finderRect = it,
                detectMRZ = false
            )
        } ?: mrzScanner.recognizeMRZ(
            nv21 = previewFrame.frame,
            width = previewFrame.width,
            height = previewFrame.height,
            orientation = previewFrame.frameOrientation
        )

        // A frame with no recognition result returns false without calling any handler.
        return result?.let {
            dispatchResult(
                FrameHandlerResult.Success(result = it)
            )
        } ?: false
    }

    fun removeResultHandler(handler: ResultHandler) {
        synchronized(resultHandlers) {
            this.resultHandlers.remove(handler)
        }
    }

    companion object {
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, mrzScanner: MRZScanner): MRZScannerFrameHandler {
            // An already attached handler of this class is reused, and in that case the mrzScanner
            // argument is ignored; addFrameHandler is called either way.
            var frameHandler =
                cameraView.getAttachedFrameHandler(MRZScannerFrameHandler::class.java)

            if (null == frameHandler) {
                frameHandler = MRZScannerFrameHandler(mrzScanner)
            }

            cameraView.addFrameHandler(frameHandler)
            return frameHandler
        }
    }
}
