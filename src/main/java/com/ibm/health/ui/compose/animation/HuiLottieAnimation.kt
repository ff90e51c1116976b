package com.ibm.health.ui.compose.animation

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.ibmhealth_ui_common.R

/**
 * Plays a raw-resource Lottie animation in its own colors. With the default iterations of 1 it
 * plays once and stops on its last frame.
 */
@Composable
fun HuiLottieAnimation(
    modifier: Modifier = Modifier,
    iterations: Int = 1,
    @RawRes lottieRes: Int
) {
    // composition.value stays null while the resource loads, and nothing is drawn until it
    // resolves.
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(lottieRes))
    LottieAnimation(
        composition = composition.value,
        modifier = modifier,
        iterations = iterations,
    )
}

/**
 * Loading animation composable that resides in the design system.
 *
 * @param modifier Modifier to be applied to animation
 * @param tintColor HuiColor to be applied on the animation as tint color (Will change the animation from its original color)
 * @param lottieRes @RawRes int for design system loading animation
 */
@Composable
fun HuiLoadingAnimation(
    modifier: Modifier = Modifier,
    tintColor: Color = HuiTheme.colors.brand.brandAccent70,
    @RawRes lottieRes: Int = R.raw.hui_loading_animation
) {
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(lottieRes))


    // The "**" key path matches every layer. SRC_ATOP keeps each layer's alpha and paints it in
    // tintColor, so the original colors are lost.
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR_FILTER,
            value = PorterDuffColorFilter(tintColor.toArgb(), PorterDuff.Mode.SRC_ATOP),
            keyPath = arrayOf("**")
        )
    )

    // Loops for as long as this stays in composition.
    LottieAnimation(
        composition = composition.value,
        modifier = modifier,
        dynamicProperties = dynamicProperties,
        iterations = LottieConstants.IterateForever
    )
}
