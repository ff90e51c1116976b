/*
 * A singleton composable with no parameters that draws the Material filled Delete icon each time
 * it is invoked.
 */
package com.ibm.health.ui.compose.component.button

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable

internal object ComposableSingletonsHuiButtonKt2 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Passing null as contentDescription makes screen readers skip this icon, treating it as
        // decoration.
        Icon(imageVector = Icons.Default.Delete, contentDescription = null)
    }
}
