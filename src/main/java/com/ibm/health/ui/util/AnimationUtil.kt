package com.ibm.health.ui.util

import android.content.Context
import android.graphics.ColorFilter
import androidx.annotation.ColorRes
import androidx.annotation.RawRes
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.ibm.ibmhealth_ui_common.R

object AnimationUtil {
    /**
     * @param context:  An Android context
     * @param lottieDrawable:  LottieDrawable needed for initialization
     * @param repeatCount: The number of times to repeat the animation
     * @param resId:  The resource ID for the lottie animation
     * @param colorId: The resource ID for a color
     */
    fun configureLottieDrawable(
        context: Context,
        lottieDrawable: LottieDrawable,
        repeatCount: Int = LottieDrawable.INFINITE,
        @RawRes resId: Int,
        @ColorRes colorId: Int = R.color.ega_hui_backgroundSecondary,
    ) {
        // Everything below runs only once the raw resource has loaded as a composition, so the
        // drawable shows nothing until then. If loading fails, this success listener never runs.
        LottieCompositionFactory.fromRawRes(context, resId).addListener { result ->
            lottieDrawable.composition = result
            val tintColor = ContextCompat.getColor(context, colorId)
            val tintFilter = SimpleColorFilter(tintColor)
            // The "**" wildcard matches every layer, so the whole animation is tinted with the
            // single color.
            val tintForegroundKeyPath = KeyPath("**")
            val callback: LottieValueCallback<ColorFilter> = LottieValueCallback(tintFilter)
            // The tint goes through a value callback, which overrides the colors baked into the
            // animation file.
            lottieDrawable.addValueCallback(tintForegroundKeyPath,
                LottieProperty.COLOR_FILTER,
                callback)
            // Defaults to INFINITE, so the animation loops until stopped unless the caller gives a
            // count.
            lottieDrawable.repeatCount = repeatCount
            lottieDrawable.playAnimation()
        }
    }
}
