package io.fotoapparat.selector

import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.LensPosition
import io.fotoapparat.parameter.Resolution

/**
 * Stand-in for the Fotoapparat camera library's selectors: each picks one of the values a camera
 * offers, or none.
 */
typealias LensPositionSelector = Iterable<LensPosition>.() -> LensPosition?

typealias FlashSelector = Iterable<Flash>.() -> Flash?

typealias ResolutionSelector = Iterable<Resolution>.() -> Resolution?

fun back(): LensPositionSelector = { firstOrNull { it == LensPosition.Back } }

fun on(): FlashSelector = { firstOrNull { it == Flash.On } }

fun off(): FlashSelector = { firstOrNull { it == Flash.Off } }
