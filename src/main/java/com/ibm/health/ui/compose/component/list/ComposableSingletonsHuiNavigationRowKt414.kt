/*
 * Offers a singleton empty action for callers that need a Function0.
 */
package com.ibm.health.ui.compose.component.list

internal object ComposableSingletonsHuiNavigationRowKt414 : Function0<Unit> {
    override fun invoke() {
        // No-op callback.
    }
}
