/*
 * Runs health insurance card recognition on camera preview frames and passes each outcome to the
 * registered result handlers. For every frame, handleFrame checks the enabled flag and then the
 * EHICRecognition license. It then runs either finder-overlay or full-frame recognition and wraps
 * the result as Success for dispatchResult. A failed license check is dispatched as Failure
 * instead. handleFrame locks the handler instance, while registration and dispatch lock the
 * handler set, so handlers can be added or removed from another thread between frames.
 */
package io.gallero.sdk.hicscanner

import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider

class HealthInsuranceCardScannerFrameHandler(private val healthInsuranceCardScanner: HealthInsuranceCardScanner) :
    FrameHandler {

    /**
     * When false, handleFrame returns false at once, with no license check, no recognition and no
     * handler call.
     */
    var isEnabled = true
    private val resultHandlers: MutableSet<ResultHandler> = mutableSetOf()
    private val sapManager: SapManager = SapSingleton.getInstance()
    private val logger: Logger = LoggerProvider.getLogger()

    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
        logger.logMethod()
        if (!isEnabled) return false

        // The license is checked on every frame before any recognition. On failure, handlers get
        // the license status message and the frame reports not handled, whatever the handlers
        // return.
        if (!sapManager.checkLicenseStatus(SdkFeature.EHICRecognition)) {
            dispatchResult(
                FrameHandlerResult.Failure(SdkLicenseError(sapManager.licenseStatus.licenseStatusMessage))
            )
            return false
        }

        // A finder rect is passed as outerRect. Without one, the whole NV21 frame is used. The
        // elvis applies to the whole let expression, so a null from the finder call would also
        // lead to the full-frame call.
        val result = previewFrame.finderRect?.let {
            healthInsuranceCardScanner.recognizeNv21WithFinderOverlay(
                inpBuffer = previewFrame.frame,
                width = previewFrame.width,
                height = previewFrame.height,
                rotation = previewFrame.frameOrientation,
                outerRect = it
            )
        } ?: healthInsuranceCardScanner.recognizeNv21(
            inpBuffer = previewFrame.frame,
            width = previewFrame.width,
            height = previewFrame.height,
            rotation = previewFrame.frameOrientation
        )

        // Success is dispatched even for a null recognition result, so handlers must accept a null
        // payload.
        return dispatchResult(
            FrameHandlerResult.Success(result)
        )
    }

    interface ResultHandler : BaseResultHandler<HealthInsuranceCardRecognitionResult?, SdkLicenseError>

    abstract class HealthInsuranceCardScannerResultHandler : ResultHandler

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

    private fun dispatchResult(result: FrameHandlerResult<HealthInsuranceCardRecognitionResult?, SdkLicenseError>): Boolean {
        var consumed = false
        synchronized(resultHandlers) {
            for (resultHandler in resultHandlers) {
                // The non-short-circuit or calls every handler. For example, handlers returning
                // false, true, false give true, and all three still run.
                consumed = consumed or resultHandler.handle(result)
            }
        }
        return consumed
    }

    companion object {
        /**
         * Sets [HealthInsuranceCardScanner] frame handler to [cameraView] with external [healthInsuranceCardScanner] instance.
         * @param cameraView camera UI
         * @param healthInsuranceCardScanner external [HealthInsuranceCardScanner] instance
         * @return the HealthInsuranceCardScannerFrameHandler already attached to [cameraView],
         * or a new one linked to [healthInsuranceCardScanner].
         * */
        @JvmStatic
        fun attach(
            cameraView: IGalleroCameraView,
            healthInsuranceCardScanner: HealthInsuranceCardScanner,
        ): HealthInsuranceCardScannerFrameHandler {
            // An already attached handler of this class is reused and keeps its own scanner. The
            // passed scanner is only used when a new handler is built.
            val frameHandler: HealthInsuranceCardScannerFrameHandler =
                cameraView
                    .getAttachedFrameHandler(HealthInsuranceCardScannerFrameHandler::class.java)
                    ?: HealthInsuranceCardScannerFrameHandler(healthInsuranceCardScanner)
            cameraView.addFrameHandler(frameHandler)
            return frameHandler
        }
    }

}
