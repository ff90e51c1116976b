/*
 * Holds one reusable Function0 instance whose invocation has no effect.
 */
package com.ibm.health.ui.compose.component.list

internal object ComposableSingletonsHuiNavigationRowKt412 : Function0<Unit> {
    override fun invoke() {
        // No-op callback.
    }
}
