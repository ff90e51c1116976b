/*
 * Tints a Lottie animation view by adding a color-filter callback to the layers that the key path
 * matches. The color is resolved from the resource through the given context.
 */
package com.ibm.health.ui.util

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback

fun LottieAnimationView.setViewColor(context: Context, keyPath: KeyPath, @ColorRes colorRes: Int) {
    addValueCallback(keyPath, LottieProperty.COLOR_FILTER, LottieValueCallback(
        SimpleColorFilter(
            ContextCompat.getColor(context, colorRes)
        )
    ))
}
