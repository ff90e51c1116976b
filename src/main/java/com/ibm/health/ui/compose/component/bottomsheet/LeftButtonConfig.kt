/*
 * A left button is either a back action callback or caller-supplied composable content to draw
 * instead.
 */
package com.ibm.health.ui.compose.component.bottomsheet

/*
    Definition of left buttons
 */
sealed class LeftButtonConfig {
    /**
     * Defaults to doing nothing.
     */
    data class BackAction(
        val action: () -> (Unit) = {}
    ) : LeftButtonConfig()

    data class Composable(
        val block: @androidx.compose.runtime.Composable () -> (Unit)
    ) : LeftButtonConfig()
}
