/*
 * Shows a Compose preview of two text buttons with a trailing place icon, one enabled and one
 * disabled, stacked top to bottom in a start-aligned column.
 */
package com.ibm.health.ui.compose.component.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.ibm.health.ui.compose.utils.huiTestTag
import com.ibm.ibmhealth_ui_common.R

@Preview
@Composable
fun TextButtonsSample() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The icon is passed as a composable slot for the end of the button. Its null content
        // description marks it as decorative for accessibility, so the click label read from
        // resources describes the action.
        HuiButton.Text(
            label = "Text",
            modifier = Modifier.huiTestTag("TextIcon1"),
            iconEnd = { Icon(Icons.Default.Place, null) },
            onClickLabel = stringResource(R.string.hui_continue_button_a11y),
            onClick = { }
        )
        // This matches the first button except for the label, the test tag and enabled = false, so
        // the preview also shows the disabled state.
        HuiButton.Text(
            label = "Text Disabled",
            modifier = Modifier.huiTestTag("TextIcon2"),
            iconEnd = { Icon(Icons.Default.Place, null) },
            onClickLabel = stringResource(R.string.hui_continue_button_a11y),
            onClick = { },
            enabled = false,
        )
    }
}
