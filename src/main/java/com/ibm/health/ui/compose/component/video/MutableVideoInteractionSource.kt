package com.ibm.health.ui.compose.component.video

/**
 * [VideoInteractionSource] that can be used to emit [VideoInteraction]s. By emitting interactions,
 * callers can control the playback of the video.
 *
 * Instances of [MutableVideoInteractionSource] can be created by calling the factory method,
 * `DefaultMutableVideoInteractionSource()`.
 */
interface MutableVideoInteractionSource : VideoInteractionSource {
    /**
     * Emits an [interaction] into this [MutableVideoInteractionSource]. This function is similar to
     * [tryEmit] but will suspend rather than failing if the buffer is full.
     * @param interaction the interaction to emit.
     */
    suspend fun emit(interaction: VideoInteraction)

    /**
     * Tries to emit an [interaction] into this [MutableVideoInteractionSource] without suspending.
     * @param interaction the interaction to emit
     * @return true if [interaction] was emitted successfully and false if the collectors are
     * suspending, or the buffer is full
     */
    fun tryEmit(interaction: VideoInteraction): Boolean
}
