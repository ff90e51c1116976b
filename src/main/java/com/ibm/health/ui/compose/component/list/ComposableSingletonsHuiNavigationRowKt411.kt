/*
 * Provides a shared no-argument callback whose invoke does nothing.
 */
package com.ibm.health.ui.compose.component.list

internal object ComposableSingletonsHuiNavigationRowKt411 : Function0<Unit> {
    override fun invoke() {
        // No-op callback.
    }
}
