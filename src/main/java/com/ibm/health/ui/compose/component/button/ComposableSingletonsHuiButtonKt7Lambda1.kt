/*
 * An empty no-argument callback object; invoking it does nothing.
 */
package com.ibm.health.ui.compose.component.button

internal object ComposableSingletonsHuiButtonKt7Lambda1 : Function0<Unit> {
    override fun invoke() {
    }
}
