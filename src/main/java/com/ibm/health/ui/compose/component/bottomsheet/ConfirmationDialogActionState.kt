/*
 * Each call creates a new observable Compose state whose confirmation dialog action starts as
 * null.
 */
package com.ibm.health.ui.compose.component.bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ConfirmationDialogActionState : () -> (MutableState<ConfirmationDialogAction?>) {
    override fun invoke(): MutableState<ConfirmationDialogAction?> = mutableStateOf(null)
}
