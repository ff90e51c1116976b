/*
 * Holds a reusable composable lambda that draws the menu icon, meant to be passed as content to an
 * icon button.
 */
package com.ibm.health.ui.compose.component.button

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ibm.ibmhealth.ui.compose.R as UiR
import com.ibm.ibmhealth_ui_common.R as CommonR

internal val HuiMenuButtonLambda1: @Composable() () -> Unit = @Composable {
                // The drawable and the accessibility label are both read from resources during
                // composition, so screen readers get a localized description.
                Icon(
                    painter = painterResource(id = UiR.drawable.hui_ic_menu),
                    contentDescription = stringResource(id = CommonR.string.hui_more_button_a11y)
                )
            }
