/*
 * Holds one stored composable lambda that lays out two detail rows in a column. The column has 20
 * dp of horizontal padding and aligns its content to the top and start. Each row passes the fixed
 * text "LABEL" and "VALUE" to HuiDetailText, and a theme-sized spacer separates the two rows.
 */
package com.ibm.health.ui.compose.component.accordion

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ibm.health.ui.compose.component.text.HuiDetailText
import com.ibm.health.ui.compose.theme.HuiTheme

internal object ComposableSingletons {
    object HuiAccordionKt {
        /**
         * The value lives in an object, so it is built once when the object initializes and every
         * caller reuses that same lambda instance.
         */
        internal val lambda_1: @Composable () -> Unit =
            {
                Column(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    HuiDetailText(label = "LABEL", value = "VALUE")
                    // The gap height comes from the theme's oneHalf dimension rather than a fixed
                    // dp value, so it follows the theme.
                    Spacer(Modifier.height(HuiTheme.dimens.oneHalf))
                    HuiDetailText(label = "LABEL", value = "VALUE")
                }
            }
    }
}
