/*
 * A singleton composable with no parameters that draws the filled Place icon, with the same output
 * as the other Place singletons here.
 */
package com.ibm.health.ui.compose.component.button

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import androidx.compose.runtime.Composable

internal object ComposableSingletonsHuiButtonKt14 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A null description leaves the icon out of accessibility announcements, which suits
        // purely decorative use.
        Icon(imageVector = Icons.Default.Place, contentDescription = null)
    }
}
