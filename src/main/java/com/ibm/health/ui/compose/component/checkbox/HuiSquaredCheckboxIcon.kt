package com.ibm.health.ui.compose.component.checkbox

import android.content.Context
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.ibm.ibmhealth.ui.compose.R

/**
 * Composable that shows the square checkbox drawable, checked or unchecked
 *
 * @param checked Boolean for if the state is checked or unchecked
 */
@Composable
fun HuiSquaredCheckboxIcon(
    checked: Boolean,
) {
    val context = LocalContext.current
    // A null contentDescription leaves this icon unannounced by accessibility services, so the
    // checked state must be described by the enclosing control.
    Icon(
        painter = rememberDrawablePainter(
            drawable = ContextCompat.getDrawable(
                context,
                when {
                    // Only the drawable differs between states; everything else is shared.
                    checked -> R.drawable.hui_fs_square_checkbox_checked
                    else -> R.drawable.hui_fs_square_checkbox_unchecked
                }
            )
        ),
        contentDescription = null,
        // An unspecified tint keeps the drawable's own colors.
        tint = Color.Unspecified
    )
}
