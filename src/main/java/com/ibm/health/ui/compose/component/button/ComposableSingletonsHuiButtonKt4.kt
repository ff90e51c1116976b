/*
 * A singleton composable that draws the filled Delete icon, with the same output as the other
 * Delete singleton.
 */
package com.ibm.health.ui.compose.component.button

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable

internal object ComposableSingletonsHuiButtonKt4 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A null contentDescription leaves this icon without an accessibility label, so screen
        // readers ignore it.
        Icon(imageVector = Icons.Default.Delete, contentDescription = null)
    }
}
