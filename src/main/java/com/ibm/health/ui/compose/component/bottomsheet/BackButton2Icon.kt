/*
 * Draws the standard back arrow with a localised description, so a screen reader can name the
 * bottom sheet's back button.
 */
package com.ibm.health.ui.compose.component.bottomsheet

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ibm.ibmhealth_ui_common.R as CommonR

/** The icon of the back button of a bottom sheet. */
@Composable
internal fun BackButton2Icon() {
    Icon(imageVector = Icons.Default.ArrowBack, contentDescription = stringResource(CommonR.string.hui_back_button_a11y))
}
