/*
 * Builds a vertical column of four HuiButton.Attachment buttons: a plain enabled one, one with an
 * end icon, one with a two-line label, and a disabled one. Every button gets its own huiTestTag
 * string, Attachment1 to Attachment4, and an empty onClick, so tapping any of them changes no
 * state. All four take the filled Place icon as their main content.
 */
package com.ibm.health.ui.compose.component.button

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Place
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ibm.health.ui.compose.utils.huiTestTag

internal object ComposableSingletonsHuiButtonKt6 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Column stacks the buttons top to bottom in call order, so the tags run from 1 to 4 down
        // the screen.
        Column {
            HuiButton.Attachment(
                text = "Text enabled",
                onClick = {},
                modifier = Modifier.huiTestTag("Attachment1"),
                content = { Icon(imageVector = Icons.Default.Place, contentDescription = null) }
            )
            HuiButton.Attachment(
                text = "Text enabled with icon end",
                onClick = {},
                modifier = Modifier.huiTestTag("Attachment2"),
                content = { Icon(imageVector = Icons.Default.Place, contentDescription = null) },
                endContent = { Icon(imageVector = Icons.Default.Delete, contentDescription = null) })

            // The embedded newline splits the label over two lines, shown here alongside both the
            // Place and Delete icons.
            HuiButton.Attachment(
                text = "Text enabled with icon end\nSecond line",
                onClick = {},
                modifier = Modifier.huiTestTag("Attachment3"),
                content = { Icon(imageVector = Icons.Default.Place, contentDescription = null) },
                endContent = { Icon(imageVector = Icons.Default.Delete, contentDescription = null) })

            // Only this button sets enabled to false, and like the first one it passes no
            // endContent.
            HuiButton.Attachment(
                text = "Text Disabled",
                onClick = {},
                enabled = false,
                modifier = Modifier.huiTestTag("Attachment4"),
                content = { Icon(imageVector = Icons.Default.Place, contentDescription = null) })
        }
    }
}
