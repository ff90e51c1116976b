// Stand-in for the absent reactive state library (com.elvitro.reactivestate), written from its callers in this project.
package com.elvitro.reactivestate

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/** A hot flow of events that reach every current collector. */
typealias MutableFlow<T> = MutableSharedFlow<T>

/** Creates a [MutableFlow] buffering up to [capacity] events, handling overflow with [onBufferOverflow]. */
fun <T> MutableFlow(capacity: Int = 0, onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND): MutableFlow<T> =
    MutableSharedFlow(replay = 0, extraBufferCapacity = capacity, onBufferOverflow = onBufferOverflow)
