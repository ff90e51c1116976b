/*
 * Builds the theme dimensions from the ega_grid_one dimension resource and leaves every other
 * HuiDimens parameter at its default.
 */
package com.ibm.health.ui.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource

import com.ibm.ibmhealth_ui_common.R

@Composable
internal fun huiPaddingsFromXml(): HuiDimens {
    val one = dimensionResource(R.dimen.ega_grid_one)

    return HuiDimens(one = one)
}
