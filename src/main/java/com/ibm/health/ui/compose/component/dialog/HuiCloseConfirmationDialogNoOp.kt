/*
 * Zero-argument callback whose invoke does nothing, so callers can run it unconditionally.
 */
package com.ibm.health.ui.compose.component.dialog

internal object HuiCloseConfirmationDialogNoOp : () -> Unit {

    override fun invoke() {
        // No op
    }
}
