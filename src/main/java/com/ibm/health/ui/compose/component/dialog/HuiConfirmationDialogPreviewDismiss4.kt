/*
 * Callback that hides its owner by setting the held MutableState<Boolean> to false on each invoke.
 */
package com.ibm.health.ui.compose.component.dialog

import androidx.compose.runtime.MutableState

internal class HuiConfirmationDialogPreviewDismiss4(
    private val visible: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        visible.value = false
    }
}
