package com.ibm.health.ui.compose.component.checkbox

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.ibm.ibmhealth_ui_common.R

/**
 * A checkbox displayed as a hollow circle
 *
 * @param checked Whether this item is checked or not.
 */
@Composable
fun HuiCheckboxIcon(checked: Boolean) {
    val context = LocalContext.current
    // The drawable is chosen from checked on every composition, so toggling the flag swaps the
    // painter with no state kept here.
    val painter = rememberDrawablePainter(
        ContextCompat.getDrawable(
            context,
            if (checked)
                R.drawable.hui_fs_checkbox_checked
            else
                R.drawable.hui_fs_checkbox_unchecked
        )
    )
    // A null contentDescription keeps the icon silent for accessibility, so the enclosing element
    // must announce the checked state.
    Icon(
        painter = painter,
        contentDescription = null,
        // Avoids inheriting the color from the parent
        tint = Color.Unspecified
    )
}
