/*
 * Each call creates a new observable Compose state whose confirmation dialog options start as
 * null.
 */
package com.ibm.health.ui.compose.component.bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ConfirmationDialogOptionsState : () -> (MutableState<ConfirmationDialogOptions?>) {
    override fun invoke(): MutableState<ConfirmationDialogOptions?> = mutableStateOf(null)
}
