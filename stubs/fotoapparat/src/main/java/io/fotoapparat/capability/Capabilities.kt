package io.fotoapparat.capability

import io.fotoapparat.parameter.Flash

/**
 * Stand-in for the Fotoapparat camera library's camera capabilities.
 */
class Capabilities(val flashModes: Set<Flash>)
