/*
 * Holds a single composable lambda that passes its ReactiveState argument on to ObserveLoading.
 */
package com.ibm.health.ui.viewmodel

import androidx.compose.runtime.Composable
import com.elvitro.reactivestate.ReactiveState

internal object ComposableSingletons {
    internal val lambda1: @Composable (ReactiveState) -> Unit = { viewModel: ReactiveState ->
        ObserveLoading(viewModel)
    }
}
