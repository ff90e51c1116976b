/*
 * Shows a Compose preview of two primary buttons stacked in a start-aligned column, one enabled
 * and one disabled, so both states can be compared.
 */
package com.ibm.health.ui.compose.component.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.ibm.health.ui.compose.utils.huiTestTag
import com.ibm.ibmhealth_ui_common.R

@Preview
@Composable
fun PrimaryButtonsSample() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each button has its own test tag so UI tests can find it alone. The click label comes
        // from resources, and the empty handler means a tap does nothing.
        HuiButton.Primary(
            label = "Primary",
            modifier = Modifier.huiTestTag("Primary1"),
            onClickLabel = stringResource(R.string.hui_continue_button_a11y),
            onClick = { }
        )
        // Apart from label and tag, only enabled = false differs from the first button.
        HuiButton.Primary(
            label = "Primary Disabled",
            modifier = Modifier.huiTestTag("Primary2"),
            onClickLabel = stringResource(R.string.hui_continue_button_a11y),
            onClick = { },
            enabled = false,
        )
    }
}
