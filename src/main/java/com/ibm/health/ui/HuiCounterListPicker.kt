/*
 * Extends HuiFsListPicker with a counter label whose text is read from and written to pickerCount,
 * and starts unchecked.
 */
package com.ibm.health.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

class HuiCounterListPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : HuiFsListPicker(context, attrs, defStyle) {

    var counter: String
        get() = pickerCount.text.toString()
        set(counter) {
            // An empty counter hides the label with INVISIBLE, which keeps its space in the
            // layout.
            pickerCount.visibility = if (counter.isEmpty()) View.INVISIBLE else View.VISIBLE
            pickerCount.text = counter
        }

    init {
        isChecked = false
    }
}
