package com.ibm.health.ui.compose.component.video

import kotlinx.coroutines.flow.SharedFlow

/**
 * [VideoInteractionSource] represents a stream of [VideoInteraction]s for a single piece of content by
 * emitting [VideoInteraction]s when interactions with the content occur.
 */
interface VideoInteractionSource {
    /**
     * [interactions] is a flow of [VideoInteraction]s which are dispatched by interactions with
     * the content which owns this [VideoInteractionSource].
     *
     * @return [SharedFlow] of [VideoInteraction]s dispatched by interactions with the content this
     * [VideoInteractionSource] represents.
     */
    val interactions: SharedFlow<VideoInteraction>
}
