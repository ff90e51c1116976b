/*
 * A LinearLayout that inflates R.layout.ega_detail_status_view into itself when constructed and
 * adds no behaviour.
 */
package com.ibm.health.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class HuiDetailStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    init {
        inflate(context, R.layout.ega_detail_status_view, this)
    }
}
