/*
 * Defines a stateless singleton callback whose invoke returns at once and changes nothing.
 */
package com.ibm.health.ui.compose.component.list

internal object ComposableSingletonsHuiNavigationRowKt413 : Function0<Unit> {
    override fun invoke() {
        // No-op callback.
    }
}
