/*
 * Sealed set of EgaFloatingActionButton states: objects for fixed looks, while Text and
 * TextDisabled carry the label that is shown and also used as the content description.
 */
package com.ibm.health.ui.fab

import androidx.compose.runtime.Stable

@Stable
sealed class FabState {
    object Hidden : FabState()
    object Next : FabState()
    object Add : FabState()
    object Cancel : FabState()
    object PhotoCapture : FabState()
    object PhotoCrop : FabState()
    object PhotoResult : FabState()
    object Loading : FabState()
    object DownArrow : FabState()
    class Text(val textToDisplay: String) : FabState()
    class TextDisabled(val textToDisplay: String) : FabState()
    object ButtonDisabled : FabState()
}
