/*
 * Draws an inset horizontal divider: a childless FrameLayout with a background drawable,
 * ega_grid_half top and bottom margins, and ega_grid_three side margins from shared dimension
 * resources.
 */
package com.ibm.health.ui.separator

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.ibm.health.ui.R

class EgaInlineDivider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        background = ContextCompat.getDrawable(context, R.drawable.ega_common_inline_divider)

        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val resources = context.resources
        val startMargin =
            resources.getDimensionPixelSize(com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_three)
        val topMargin =
            resources.getDimensionPixelSize(com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_half)
        val endMargin =
            resources.getDimensionPixelSize(com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_three)
        val bottomMargin =
            resources.getDimensionPixelSize(com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_half)
        // setMargins takes left, top, right, bottom, so start and end land on physical left and
        // right even in right-to-left layouts.
        layoutParams.setMargins(startMargin, topMargin, endMargin, bottomMargin)

        // The local val shadows the view property, so the qualifier is needed to apply these
        // margins.
        this.layoutParams = layoutParams

    }
}
