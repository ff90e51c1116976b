/*
 * Maps shared HUI icon names to Material icons; the vertical ellipsis is Material's MoreVert icon.
 */
package com.ibm.health.ui.compose.component.button

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons the HUI components share. */
object HuiCommonIcons {
    val EllipsisVertical: ImageVector
        get() = Icons.Default.MoreVert
}
