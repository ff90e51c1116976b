/*
 * Inflates R.layout.ega_detail_card into itself on construction and exposes a lambda setter that
 * forwards to the view's click listener.
 */
package com.ibm.health.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class HuiDetailCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    init {
        inflate(context, R.layout.ega_detail_card, this)
    }

    fun setClickAction(action: (view: View) -> Unit) = setOnClickListener(action)
}
