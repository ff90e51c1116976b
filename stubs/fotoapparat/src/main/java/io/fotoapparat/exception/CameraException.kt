package io.fotoapparat.exception

/**
 * Stand-in for the Fotoapparat camera library's camera error.
 */
class CameraException(message: String) : RuntimeException(message)
