package io.gallero.sdk.genericdocument

import android.graphics.Rect
import io.gallero.genericdocument.entity.RootDocumentType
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
import java.util.LinkedHashSet
import kotlin.math.max
import kotlin.math.min

/**
 * A handler responsible for the frame analysis delegation to [GenericDocumentRecognizer].
 *
 * In order to analyze the frames, register this handler into [IGalleroCameraView] using [attach] static method.
 *
 * The handler also queries the [SapManager] singleton for it's license status.
 */
public class GenericDocumentRecognizerFrameHandler(
    genericDocumentRecognizer: GenericDocumentRecognizer,
    private val shouldRecognize: Boolean = true,
) : FrameHandler {
    private val recognizer: GenericDocumentRecognizer = genericDocumentRecognizer
    /**
     * LinkedHashSet calls handlers in the order they were added and ignores a handler added twice.
     */
    private val resultHandlers: MutableSet<ResultHandler> = LinkedHashSet()
    private val sapManager: SapManager = SapSingleton.getInstance()

    private val logger: Logger = LoggerProvider.getLogger()

    private var enabled: Boolean = true

    init {
        // Only a warning is logged; a zero score still builds a working handler, so callers are
        // never blocked by this check.
        if (recognizer.acceptedSharpnessScore == 0f){
            logger.w("GenericDocumentRecognizerFrameHandler", "To use an GenericDocumentRecognizerFrameHandler it is recommended to setthe genericDocumentRecognizer.acceptedSharpnessScore > 0. Recommended value is 80")
        }
    }

    /**
     * Calculates a square area around the center of [origRect], clamped to the frame bounds.
     */
    public fun calculateCropRect(width: Int, height: Int, changeOrientation: Boolean, origRect: Rect): Rect {
        // Crops a square whose side is the shorter frame dimension, centred on origRect. For
        // example, a 1920x1080 frame with centre (960, 540) gives a radius of 540 and the rect
        // (420, 0, 1500, 1080). Near a frame edge the rect is clipped, so it may not be square.
        val middleWidth = origRect.centerX()
        val middleHeight = origRect.centerY()
        val desiredRadius = min(width, height) / 2
        val left = max(0, middleWidth - desiredRadius)
        val top = max(0, middleHeight - desiredRadius)
        // For 90/270 orientations the right and bottom limits swap width and height, because the
        // finder rect is laid out on the rotated axes.
        val right = min(if (changeOrientation) height else width, middleWidth + desiredRadius)
        val bottom = min(if (!changeOrientation) height else width, middleHeight + desiredRadius)

        return Rect(left, top, right, bottom)
    }

    /**
     * Returns whether this frame handler is enabled.
     */
    public fun isEnabled(): Boolean = enabled

    /**
     * Controls whether this frame handler is enabled or not.
     * Disabled frame handler won't do any frame processing.
     */
    public fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * Adds result handler that will receive the result of the frame processing.
     */
    public fun addResultHandler(resultHandler: ResultHandler) {
        // Dispatch iterates this set under the same lock, so changes from another thread wait
        // until dispatch finishes.
        synchronized(resultHandlers) { resultHandlers.add(resultHandler) }
    }

    /**
     * Removes result handler.
     */
    public fun removeResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.remove(resultHandler) }
    }

    /**
     * Clears all result handlers currently added.
     */
    public fun clearResultHandlers() {
        synchronized(resultHandlers) { resultHandlers.clear() }
    }

    public fun dispatchResult(
        result: FrameHandlerResult<GenericDocumentRecognitionResult, SdkLicenseError>
    ): Boolean {
        var someResultHandlerRequestsEnabledState = false
        synchronized(resultHandlers) {
            resultHandlers.forEach { handler ->
                val request = handler.handle(result)
                // Non-short-circuit `or`, so every handler still receives the result after one
                // returns true. With no handlers this returns false.
                someResultHandlerRequestsEnabledState = someResultHandlerRequestsEnabledState or request
            }
        }
        return someResultHandlerRequestsEnabledState
    }

    /**
     * Frames are processed one at a time per instance. This lock is on the handler itself,
     * separate from the result-handler set lock.
     */
    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
        logger.logMethod()
        // A disabled handler skips the license check as well and dispatches nothing.
        if (!enabled) return false

        // check that the license has valid status for each of the configured document types
        ArrayList<SdkFeature>(recognizer.acceptedDocumentTypes.size).let { features ->
            recognizer.acceptedDocumentTypes.forEach { feature ->
                when(feature) {
                    // The `when` is used as a value, so each RootDocumentType needs a feature
                    // here. Types sharing a feature add it more than once, and it is checked
                    // repeatedly.
                    RootDocumentType.DeIdCardFront -> SdkFeature.IdCardScanning
                    RootDocumentType.DeIdCardBack -> SdkFeature.IdCardScanning
                    RootDocumentType.DePassport -> SdkFeature.IdCardScanning
                    RootDocumentType.DeDriverLicenseFront -> SdkFeature.FeatureDriverLicenseRecognition
                    RootDocumentType.DeDriverLicenseBack -> SdkFeature.FeatureDriverLicenseRecognition
                }.let(features::add)
            }
            // With no accepted document types, nothing is checked and scanning goes ahead. The
            // first unlicensed feature dispatches a Failure and stops the frame without scanning.
            features.forEach { feature ->
                if (!sapManager.checkLicenseStatus(feature)) {
                    val status = sapManager.licenseStatus

                    val err = SdkLicenseError(status.licenseStatusMessage)
                    dispatchResult(FrameHandlerResult.Failure(err))
                    return false
                }
            }
        }

        // A null finder rect stays null and is passed to the scan as is.
        val finderRect = previewFrame.finderRect
            ?.let { calculateCropRect(previewFrame.width, previewFrame.height, listOf(90, 270).contains(previewFrame.frameOrientation), it) }

        val result = recognizer.scanNv21(
            previewFrame.frame,
            previewFrame.width,
            previewFrame.height,
            previewFrame.frameOrientation,
            finderRect,
            shouldRecognize
        )

        // A null scan result dispatches nothing and returns false.
        return if (result != null) {
            dispatchResult(FrameHandlerResult.Success(result))
        } else false
    }

    /**
     * Result handler interface.
     */
    public interface ResultHandler: BaseResultHandler<GenericDocumentRecognitionResult, SdkLicenseError>

    /**
     * A convinient abstract class that may be used instead of implementing [ResultHandler] interface directly.
     */
    public abstract class GenericDocumentRecognizerResultHandler : ResultHandler

    public companion object {
        /**
         * Attaches generic document recognizer frame handler to IGalleroCameraView.
         */
        @JvmStatic
        public fun attach(cameraView: IGalleroCameraView,
                          genericDocumentRecognizer: GenericDocumentRecognizer,
                          shouldRecognize: Boolean = true
        ): GenericDocumentRecognizerFrameHandler = with(cameraView) {
            // If a handler of this class is already attached, it is reused, and the given
            // recognizer and shouldRecognize are not applied to it.
            val frameHandler = getAttachedFrameHandler(GenericDocumentRecognizerFrameHandler::class.java)
                ?: GenericDocumentRecognizerFrameHandler(genericDocumentRecognizer, shouldRecognize)
            addFrameHandler(frameHandler)
            return frameHandler
        }
    }
}
