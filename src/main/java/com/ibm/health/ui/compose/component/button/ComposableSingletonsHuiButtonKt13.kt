/*
 * A singleton composable with no parameters that draws the Material filled Place icon; calling it
 * always renders the same icon.
 */
package com.ibm.health.ui.compose.component.button

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import androidx.compose.runtime.Composable

internal object ComposableSingletonsHuiButtonKt13 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A null contentDescription marks the icon as decorative, so accessibility services do not
        // announce it.
        Icon(imageVector = Icons.Default.Place, contentDescription = null)
    }
}
