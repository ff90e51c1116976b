/*
 * Lays out two tertiary buttons in a column, the first enabled and the second with isEnabled set
 * to false. Both take the same accessibility string resource as contentDescription and an empty
 * onClick, so pressing either one has no effect.
 */
package com.ibm.health.ui.compose.component.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ibm.health.ui.compose.utils.huiTestTag
import com.ibm.ibmhealth_ui_common.R

/**
 * Sample column showing an enabled and a disabled tertiary button.
 */
internal object ComposableSingletonsHuiButton8 {
    @Composable
    operator fun invoke() {
        // Arrangement.Top with Alignment.Start stacks the buttons in call order from the top-left
        // corner.
        Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            HuiButton.Tertiary(
                text = "Tertiary",
                modifier = Modifier.huiTestTag("Tertiary1"),
                contentDescription = stringResource(id = R.string.hui_continue_button_a11y),
                onClick = {}
            )

            // Only the label, the isEnabled flag and the tag passed to huiTestTag differ from the
            // first button, so "Tertiary1" and "Tertiary2" tell the two states apart.
            HuiButton.Tertiary(
                text = "Tertiary Disabled",
                isEnabled = false,
                modifier = Modifier.huiTestTag("Tertiary2"),
                contentDescription = stringResource(id = R.string.hui_continue_button_a11y),
                onClick = {}
            )
        }
    }
}
