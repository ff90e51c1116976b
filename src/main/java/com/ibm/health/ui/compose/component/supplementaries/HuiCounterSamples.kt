/*
 * Sample showing HuiCounter with a count of 4 and a star icon.
 */
package com.ibm.health.ui.compose.component.supplementaries

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable

/**
 * The description is hard-coded, so it does not follow the count argument.
 */
internal val huiCounterSamples: @Composable () -> Unit = {
    HuiCounter(4, icon = {
        Icon(Icons.Default.Star, contentDescription = null)
    }, descriptionTemplate = "4 Stars")
}
