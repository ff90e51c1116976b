/*
 * A singleton composable with no parameters that renders the filled Place icon every time it is
 * called.
 */
package com.ibm.health.ui.compose.component.button

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import androidx.compose.runtime.Composable

internal object ComposableSingletonsHuiButtonKt5 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // With contentDescription null, accessibility services treat the icon as decorative and do
        // not announce it.
        Icon(imageVector = Icons.Default.Place, contentDescription = null)
    }
}
