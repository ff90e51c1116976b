/*
 * Stores one composable lambda that shows the bottom sheet's close icon as an Image. The image is
 * loaded from a drawable resource and described for accessibility by the common close-button
 * string.
 */
package com.ibm.health.ui.compose.component.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.ibm.ibmhealth.ui.compose.R
import com.ibm.ibmhealth_ui_common.R as CommonR

internal object `ComposableSingletons$HuiBottomSheetHeaderKt` {
    internal val lambda_1: @Composable () -> Unit =
        {
            Image(
                painter = painterResource(R.drawable.hui_ic_close_bottom_sheet),
                contentDescription = stringResource(CommonR.string.hui_close_button_a11y)
            )
        }
}
