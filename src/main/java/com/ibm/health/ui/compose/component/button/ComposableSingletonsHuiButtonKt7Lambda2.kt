/*
 * A no-argument callback whose invoke body is empty, so calls do nothing.
 */
package com.ibm.health.ui.compose.component.button

internal object ComposableSingletonsHuiButtonKt7Lambda2 : Function0<Unit> {
    override fun invoke() {
    }
}
