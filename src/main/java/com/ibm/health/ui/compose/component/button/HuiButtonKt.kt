/*
 * Compose preview functions that render each button variant (Primary, Secondary, Tertiary, Text,
 * the icon button and Attachment) inside HuiPreviewTheme, so they can be viewed in the IDE preview
 * pane. Every preview passes a fixed onClickLabel and a no-op onClick, and all but the icon button
 * show the same label text.
 */
package com.ibm.health.ui.compose.component.button

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.ibm.health.ui.compose.theme.HuiPreviewTheme

@Composable
@Preview
fun HuiButton_PrimaryPreview() {
    HuiPreviewTheme {
        HuiButton.Primary(
            label = "Button Label",
            onClickLabel = "",
            onClick = {}
        )
    }
}

@Composable
@Preview
fun HuiButton_Secondary_Preview() {
    HuiPreviewTheme {
        HuiButton.Secondary(
            label = "Button Label",
            onClickLabel = "",
            onClick = {}
        )
    }
}

@Composable
@Preview
fun HuiButton_Tertiary_Preview() {
    HuiPreviewTheme {
        HuiButton.Tertiary(
            label = "Button Label",
            onClickLabel = "",
            onClick = {}
        )
    }
}

@Composable
@Preview
fun HuiButton_TextPreview() {
    HuiPreviewTheme {
        HuiButton.Text(
            label = "Button Label",
            onClickLabel = "",
            onClick = {}
        )
    }
}

@Composable
@Preview
fun HuiButton_TextIconPreview() {
    HuiPreviewTheme {
        // Unlike the other variants, the icon button takes no label and draws its content from a
        // trailing lambda.
        HuiIconButton(
            onClickLabel = "",
            onClick = {}
        ) {
            // The Icon's contentDescription is the only text this preview gives screen readers.
            Icon(imageVector = Icons.Default.Home, contentDescription = "Button pressed")
        }
    }
}

@Composable
@Preview
fun HuiButton_AttachmentPreview() {
    HuiPreviewTheme {
        HuiButton.Attachment(
            onClickLabel = "",
            label = "Button pressed",
            onClick = {}
        )
    }
}
