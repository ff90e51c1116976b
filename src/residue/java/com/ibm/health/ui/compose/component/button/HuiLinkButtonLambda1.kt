/*
 * Holds a composable lambda that shows one fixed URL link button, tagged so UI tests can find it
 * by that tag.
 */
package com.ibm.health.ui.compose.component.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ibm.health.ui.compose.utils.huiTestTag

internal val HuiLinkButtonLambda1: @Composable() () -> Unit = @Composable {
        HuiLinkButton.Url(
            modifier = Modifier.huiTestTag("LinkButton"),
            title = "google.com",
            url = "http://google.com"
        )
    }
