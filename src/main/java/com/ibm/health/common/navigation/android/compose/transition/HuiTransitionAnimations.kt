/*
 * Holds the shared tween specs for the transitions in this package, so alpha and offset animations
 * use one easing curve and three durations.
 */
package com.ibm.health.common.navigation.android.compose.transition

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween

object HuiTransitionAnimations {

    /**
     * Cubic Bezier with control points (0.4, 0) and (0.6, 1), used by every spec here except the
     * zero-length one.
     */
    private val easingSharp = CubicBezierEasing(
        a = 0.4f,
        b = 0.0f,
        c = 0.6f,
        d = 1.0f
    )

    private const val durationShorter: Int = 200
    private const val durationStandard: Int = 300
    private const val durationShortest: Int = 150

    fun <T> screenSlideInSpec() = tween<T>(
        durationMillis = durationStandard,
        easing = easingSharp
    )

    fun <T> screenSlideOutSpec() = tween<T>(
        durationMillis = durationShorter,
        easing = easingSharp
    )

    fun <T> modalSlideInSpec() = tween<T>(
        durationMillis = durationStandard,
        easing = easingSharp
    )

    fun <T> modalSlideOutSpec() = tween<T>(
        durationMillis = durationStandard,
        easing = easingSharp
    )

    /**
     * Zero-length tween: the animation ends in its first frame, so its default easing has no
     * visible effect.
     */
    fun <T> noTransitionDurationSpec() = androidx.compose.animation.core.tween<T>(0)

    fun <T> fadeInSpec() = tween<T>(
        durationMillis = durationShortest,
        easing = easingSharp,
    )

    fun <T> fadeOutSpec() = tween<T>(
        durationMillis = durationShortest,
        easing = easingSharp,
    )
}
