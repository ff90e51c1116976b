package io.gallero.sdk.generictext

import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.BaseResultHandler
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.IGalleroCameraView
import java.util.LinkedHashSet

/**
 * A handler responsible for the frame analysis delegation to [GenericTextRecognizer].
 *
 * In order to analyze the frames, register this handler into [IGalleroCameraView] using [attach] static method.
 *
 * The handler also queries the [SapManager] singleton for it's license status.
 */
public class GenericTextRecognizerFrameHandler(genericTextRecognizer: GenericTextRecognizer): FrameHandler {
        private val recognizer: GenericTextRecognizer = genericTextRecognizer
        /**
         * LinkedHashSet keeps handlers in the order they were added and ignores duplicates.
         */
        private val resultHandlers: MutableSet<ResultHandler> = LinkedHashSet()
        private val sapManager: SapManager = SapSingleton.getInstance()

        private var enabled: Boolean = true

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
            result: FrameHandlerResult<GenericTextRecognitionResult, SdkLicenseError>
        ): Boolean {
            var someResultHandlerRequestsEnabledState = false
            synchronized(resultHandlers) {
                resultHandlers.forEach { handler ->
                    val request = handler.handle(result)
                    // Non-short-circuit `or` means every handler sees the result. Returns true if
                    // any handler returns true, and false when none are registered.
                    someResultHandlerRequestsEnabledState = someResultHandlerRequestsEnabledState or request
                }
            }
            return someResultHandlerRequestsEnabledState
        }

        /**
         * Serializes frames per instance, using a separate lock from the result-handler set.
         */
        @Synchronized
        override fun handleFrame(previewFrame: FrameHandler.Frame): Boolean {
            if (!enabled) return false

            // A license failure is reported to handlers as a Failure and the frame is not scanned.
            if (!sapManager.checkLicenseStatus(SdkFeature.TextLineRecognition)) {
                val status = sapManager.licenseStatus

                val err = SdkLicenseError(status.licenseStatusMessage)
                dispatchResult(FrameHandlerResult.Failure(err))
                return false
            }

            // The finder rect is passed as given, without cropping.
            val result = recognizer.scanNv21(
                previewFrame.frame,
                previewFrame.width,
                previewFrame.height,
                previewFrame.frameOrientation,
                previewFrame.finderRect
            )

            if (result != null) {
                return dispatchResult(FrameHandlerResult.Success(result))
            }

            // No result means nothing is dispatched, and false is returned.
            return false
        }

        /**
         * Result handler interface.
         */
        public interface ResultHandler: BaseResultHandler<GenericTextRecognitionResult, SdkLicenseError>

        /**
         * A convinient abstract class that may be used instead of implementing [ResultHandler] interface directly.
         */
        public abstract class TextRecognitionScannerResultHandler : ResultHandler

        public companion object {
            /**
             * Attaches generic text recognizer frame handler to IGalleroCameraView.
             */
            @JvmStatic
            public fun attach(cameraView: IGalleroCameraView,
                              genericTextRecognizer: GenericTextRecognizer
            ): GenericTextRecognizerFrameHandler = with(cameraView) {
                // Always creates and adds a new handler, even if one is already attached.
                return GenericTextRecognizerFrameHandler(genericTextRecognizer).also { addFrameHandler(it) }
            }
        }
}
