package com.ibm.health.ui.compose.component.button

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import com.ibm.health.ui.compose.utils.loremIpsumOf

/**
 * Full width with a placeholder label and a no-op click, so the preview shows layout only.
 */
@Preview
@SuppressLint("HuiPreviewRequired")
@Composable
fun HuiLinkButton_Preview() = HuiPreviewTheme {
    HuiLinkButton(
        modifier = Modifier.fillMaxWidth(),
        label = loremIpsumOf(2),
        onClick = {},
    )
}
