/*
 * Runs license plate scanning on camera preview frames and hands non-null results to the
 * registered result handlers. handleFrame checks the enabled flag, then the license plate scanning
 * license, then calls scanNv21 with the frame and its optional finder rect. A failed license check
 * is dispatched as Failure, and the frame reports not handled. Registration and dispatch lock the
 * handler set, which is separate from the instance lock that handleFrame holds.
 */
package io.gallero.sdk.licenseplate

import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView

class LicensePlateScannerFrameHandler(
    private val licensePlateScanner: LicensePlateScanner
)
    : FrameHandler {

    /**
     * When false, frames are rejected with false before the license check and before scanning.
     */
    var isEnabled = true
    private val resultHandlers: MutableSet<ResultHandler> = mutableSetOf()
    private val sapManager: SapManager = SapSingleton.getInstance()

    interface ResultHandler : BaseResultHandler<LicensePlateScanResult?, SdkLicenseError>

    abstract class LicensePlateScannerResultHandler : ResultHandler

    fun addResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) {
            resultHandlers.add(resultHandler)
        }
    }

    /**
     * Removes every handler. Later frames are still scanned, but no handler is called.
     */
    fun clearResultHandlers() {
        synchronized(resultHandlers) {
            resultHandlers.clear()
        }
    }

    fun removeResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) {
            resultHandlers.remove(resultHandler)
        }
    }

    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
        if (!isEnabled) return false

        // Checked on every frame. On failure, handlers see a Failure with the license status
        // message, but the frame still returns false.
        if (!sapManager.checkLicenseStatus(SdkFeature.FeatureLicensePlateScanning)) {
            dispatchResult(
                FrameHandlerResult.Failure(SdkLicenseError(sapManager.licenseStatus.licenseStatusMessage))
            )
            return false
        }

        // finderRect is forwarded as is, including null when the frame has none.
        val result = licensePlateScanner.scanNv21(
            previewFrame.frame,
            previewFrame.width,
            previewFrame.height,
            rotation = previewFrame.frameOrientation,
            finderRect = previewFrame.finderRect,
        )

        // Returns true only if at least one handler consumed the result.
        return if (result != null) {
            // A license plate result was found: dispatch it to the registered result handlers.
            dispatchResult(FrameHandlerResult.Success(result))
        } else {
            // No license plate result: nothing is dispatched, the frame counts as not handled
            false
        }
    }

    private fun dispatchResult(result: FrameHandlerResult<LicensePlateScanResult?, SdkLicenseError>): Boolean {
        var consumed = false
        synchronized(resultHandlers) {
            for (resultHandler in resultHandlers) {
                // The non-short-circuit or lets every handler see the result, and the frame counts
                // as consumed if any one returned true.
                consumed = consumed or resultHandler.handle(result)
            }
        }
        return consumed
    }

    companion object {
        /**
         * Sets [LicensePlateScanner] frame handler to [cameraView] with external [licensePlateScanner] instance.
         * @param cameraView camera UI
         * @param licensePlateScanner external [LicensePlateScanner] instance
         * @return new LicensePlateScannerFrameHandler linked to existing [licensePlateScanner].
         * */
        @JvmStatic
        fun attach(
            cameraView: IGalleroCameraView,
            licensePlateScanner: LicensePlateScanner,
        ): LicensePlateScannerFrameHandler {
            // Each call builds a new handler; there is no lookup of one already attached to the
            // camera view.
            val frameHandler = LicensePlateScannerFrameHandler(licensePlateScanner)
            cameraView.addFrameHandler(frameHandler)
            return frameHandler
        }
    }
}
