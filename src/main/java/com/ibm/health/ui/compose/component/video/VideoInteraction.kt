package com.ibm.health.ui.compose.component.video

/**
 * An interaction represents states with a Video Player, such as play, stop and reset.
 *
 * You can use the [VideoInteractionSource] which emits these interactions to change the state of the
 * Video Player.
 */
sealed interface VideoInteraction {
    /**
     * Objects carry no data; each emission is handled, including repeats of the same one.
     */
    object Play: VideoInteraction
    object Stop: VideoInteraction
    object Reset: VideoInteraction
}
