package com.ibm.health.ui.compose.component.header

import androidx.compose.runtime.Composable

/** One card of [HuiHeaderDoubleActionCards]: its title, its icon and what a tap does. */
data class HuiActionCardData(
    val title: String,
    val icon: @Composable () -> Unit,
    val onClick: () -> Unit,
)
