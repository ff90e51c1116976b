package io.fotoapparat.parameter

/**
 * Stand-in for the Fotoapparat camera library's parameters: a size in pixels.
 */
data class Resolution(val width: Int, val height: Int) {
    val area: Int get() = width * height
}

/**
 * Stand-in for the Fotoapparat camera library's preview scaling.
 */
enum class ScaleType {
    CenterCrop,
}

/**
 * Stand-in for the Fotoapparat camera library's flash modes.
 */
enum class Flash {
    Off,
    On,
}

/**
 * Stand-in for the Fotoapparat camera library's camera positions.
 */
enum class LensPosition {
    Back,
}
