/*
 * Draws a horizontal divider: a childless FrameLayout styled only by a background drawable that is
 * set at construction.
 */
package com.ibm.health.ui.separator

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.ibm.health.ui.R

class EgaDivider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        background = ContextCompat.getDrawable(context, R.drawable.ega_common_line_divider)
        // Full width, and the height wraps to the drawable. Params that a parent supplies when
        // adding the view replace these.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }
}
