/*
 * Backs the mutable interaction source with one shared flow that both emits and exposes playback
 * commands.
 */
package com.ibm.health.ui.compose.component.video

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class MutableVideoInteractionSourceImpl : MutableVideoInteractionSource {

    /**
     * No replay, so emits with no active collector are lost; up to six pending items are buffered,
     * then the oldest is dropped, so tryEmit never fails or suspends.
     */
    override val interactions = MutableSharedFlow<VideoInteraction>(
        extraBufferCapacity = 6,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override suspend fun emit(interaction: VideoInteraction) {
        interactions.emit(interaction)
    }

    override fun tryEmit(interaction: VideoInteraction): Boolean {
        return interactions.tryEmit(interaction)
    }
}
