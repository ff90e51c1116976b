/*
 * A singleton composable lambda that renders the filled Place icon, with no inputs and no state.
 */
package com.ibm.health.ui.compose.component.button

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import androidx.compose.runtime.Composable

internal object ComposableSingletonsHuiButtonKt3 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Because contentDescription is null, the icon gets no accessibility label and is treated
        // as decorative.
        Icon(imageVector = Icons.Default.Place, contentDescription = null)
    }
}
