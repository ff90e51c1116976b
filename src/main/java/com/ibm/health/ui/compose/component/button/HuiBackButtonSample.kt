/*
 * Renders HuiBackButton with its default arguments as a Compose preview.
 */
package com.ibm.health.ui.compose.component.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun HuiBackButtonSample() {
    HuiBackButton()
}
