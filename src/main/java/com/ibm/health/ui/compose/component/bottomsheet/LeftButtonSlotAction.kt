/*
 * Forwards each invocation straight to the wrapped back action, adding no behaviour of its own.
 */
package com.ibm.health.ui.compose.component.bottomsheet

/*
    Left button slot action
 */
private class LeftButtonSlotAction(
    private val confirmedBackAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        confirmedBackAction.invoke()
    }
}
