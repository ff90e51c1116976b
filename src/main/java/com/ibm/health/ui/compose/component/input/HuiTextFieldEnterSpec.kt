package com.ibm.health.ui.compose.component.input

import androidx.compose.animation.core.KeyframesSpec

// Delays the fade-in by a third of the animation duration.
internal object HuiTextFieldEnterSpec : (KeyframesSpec.KeyframesSpecConfig<Float>) -> Unit {
    override operator fun invoke(spec: KeyframesSpec.KeyframesSpecConfig<Float>) {
        // Uses integer division: 300 ms gives a 100 ms delay, and 100 ms gives 33.
        spec.delayMillis = spec.durationMillis / 3
    }
}
