package com.ibm.health.ui.compose.component.bottomsheet

import androidx.compose.runtime.Composable

/*
    Storing the left button contents and id
 */
data class LeftButtonDefinition(
    val leftButtonSlot: @Composable () -> Unit,
    val leftButtonFocusIdentifier: String
)
