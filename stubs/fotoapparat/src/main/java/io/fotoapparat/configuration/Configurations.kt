package io.fotoapparat.configuration

import io.fotoapparat.preview.Frame
import io.fotoapparat.selector.FlashSelector
import io.fotoapparat.selector.ResolutionSelector

/**
 * Stand-in for the Fotoapparat camera library's camera configuration: who receives preview
 * frames and how the preview size is chosen (by default the largest).
 */
data class CameraConfiguration(
    val frameProcessor: ((Frame) -> Unit)? = null,
    val previewResolution: ResolutionSelector = { maxByOrNull { it.area } },
) {
    companion object {
        fun default() = CameraConfiguration()
    }
}

/**
 * Stand-in for the Fotoapparat camera library's change to a running camera's configuration.
 */
data class UpdateConfiguration(val flashMode: FlashSelector? = null)
