package io.fotoapparat.preview

import io.fotoapparat.parameter.Resolution

/**
 * Stand-in for the Fotoapparat camera library's preview frame: NV21 bytes, their size and the
 * clockwise rotation in degrees.
 */
class Frame(val size: Resolution, val image: ByteArray, val rotation: Int)
