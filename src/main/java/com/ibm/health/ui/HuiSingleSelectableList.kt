/*
 * Single-choice variant in which selectedPosition, with -1 meaning none, is the only selection
 * state, and isSelected just compares against it. Clicking another row moves the selection;
 * clicking the selected row clears it unless setNoClearSelection was called.
 */
package com.ibm.health.ui

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import com.ibm.ibmhealth_ui_common.R

class HuiSingleSelectableList @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : HuiSelectableList(context, attrs, defStyleAttr) {
    /**
     * Rebinds both the old and the new row so that only their checkmarks and accessibility text
     * change.
     */
    var selectedPosition: Int = -1
        set(value) {
            val oldSelection = field
            field = value
            adapter?.run {
                notifyItemChanged(oldSelection)
                notifyItemChanged(value)
            }
        }

    private var noClearSelection: Boolean = false

    override fun onItemSelected(position: Int) {
        if (selectedPosition == position && !noClearSelection) {
            clearSelection()
        } else {
            selectedPosition = position
        }
        // The listener gets the resulting selection. For example, tapping the already selected row
        // 2 reports -1, or still reports 2 after setNoClearSelection.
        super.onItemSelected(selectedPosition)
    }

    override fun isSelected(position: Int): Boolean = selectedPosition == position

    @StringRes
    override fun getItemActionRes(position: Int): Int = R.string.hui_radio_button_inactive_hint_a11y_android

    override fun clearSelection() {
        selectedPosition = -1
    }

    /**
     * Prevents the selection from being cleared when clicking the selected item multiple times
     */
    fun setNoClearSelection() {
        // No method here sets this flag back to false.
        this.noClearSelection = true
    }
}
