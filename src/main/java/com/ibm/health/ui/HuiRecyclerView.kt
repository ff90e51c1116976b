/*
 * A RecyclerView that is not focusable itself and passes both focusSearch overloads through a
 * replaceable lambda, which receives the direction and the framework's result. By default the
 * lambda returns that result unchanged.
 */
package com.ibm.health.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.ibm.health.ui.util.OverwriteFocusSearchView

open class HuiRecyclerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RecyclerView(
        context, attributeSet, defStyleAttr
    ),
    OverwriteFocusSearchView {

    override var overwriteFocusSearch: (Int, View?) -> View? = { _, viewOnFocus ->
        viewOnFocus
    }

    init {
        this.focusable = NOT_FOCUSABLE
    }

    override fun focusSearch(direction: Int): View? = overwriteFocusSearch(
        direction,
        super.focusSearch(direction)
    )

    override fun focusSearch(focused: View?, direction: Int) = overwriteFocusSearch(
        direction,
        super.focusSearch(focused, direction)
    )
}
