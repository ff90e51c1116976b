/*
 * Stores one composable lambda that draws the back-arrow icon. It loads the drawable through the
 * current Context and wraps it in a remembered painter. It then shows the painter as an Icon, with
 * an accessibility description taken from the common string resources.
 */
package com.ibm.health.ui.compose.component.bottomsheet

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat

import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.ibm.ibmhealth.ui.compose.R
import com.ibm.ibmhealth_ui_common.R as CommonR

internal object `ComposableSingletons$HuiBottomSheetButtonsKt` {
    /**
     * A Color.Unspecified tint keeps the drawable's own colors instead of recoloring it with the
     * current content color.
     */
    internal val lambda_1: @Composable () -> Unit =
        {
            val painter = rememberDrawablePainter(
                ContextCompat.getDrawable(
                    LocalContext.current,
                    R.drawable.hui_common_back_arrow
                )
            )

            Icon(
                painter = painter,
                contentDescription = stringResource(CommonR.string.hui_back_button_a11y),
                tint = Color.Unspecified
            )
        }
}
