package com.ibm.health.ui.compose.component.button

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.health.ui.compose.utils.huiTestTag
import com.ibm.ibmhealth_ui_common.R

/**
 * The [HuiCloseButton] composable can be used to display a button with a Cross icon in it.
 *
 * @param modifier [Modifier] (default: [Modifier]).
 * @param painter [Painter] of the close button.
 * @param tint [Color] of the close button.
 * @param contentDescription contentDescription for the close button.
 * @param onClickLabel onClickLabel for the close button.
 * @param onClick the lambda which will be execute when this button is clicked.
 */
@Composable
fun HuiCloseButton(
    modifier: Modifier = Modifier,
    painter: Painter = painterResource(id = R.drawable.ega_hui_ic_close_white),
    tint: Color = HuiTheme.colors.background.onBackground100,
    contentDescription: String = stringResource(id = R.string.hui_close_button_a11y),
    onClickLabel: String = stringResource(id = R.string.hui_close_button_a11y),
    onClick: () -> Unit
) {
    // The "Close" tag is appended after the caller's modifier, so every instance carries it and
    // tests can find the button by that tag.
    HuiIconButton(
        modifier = modifier.huiTestTag("Close"),
        onClick = onClick,
        onClickLabel = onClickLabel
    ) {
        // Screen readers announce this description. By default it uses the same string as
        // onClickLabel.
        Icon(
            painter = painter,
            contentDescription = contentDescription,
            tint = tint
        )
    }
}

@Preview
@Composable
fun HuiCloseButtonPreview() {
    // The default tint reads HuiTheme.colors, so the preview needs a theme around it.
    HuiPreviewTheme {
        // All defaults apply, and the click does nothing.
        HuiCloseButton {}
    }
}
