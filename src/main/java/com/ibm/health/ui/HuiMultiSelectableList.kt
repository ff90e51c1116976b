package com.ibm.health.ui

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.ibm.ibmhealth_ui_common.R

/**
 * An extension of [HuiSelectableList] to expose functionality for being able to toggle
 * and store state for multiple checkboxes
 */
class HuiMultiSelectableList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : HuiSelectableList(context, attrs, defStyleAttr) {

    /**
     * Positions of the items that are currently selected
     */
    var selectedPositions: List<Int> = emptyList()
        set(value) {
            field = value
            // Every assignment redraws all rows, including clearSelection. With no adapter set,
            // nothing is refreshed.
            adapter?.notifyDataSetChanged()
        }

    /**
     * Toggles the position: it is removed if present, otherwise appended. For example, [1, 3]
     * becomes [1] on tapping 3, and [1, 2] on tapping 2.
     */
    override fun onItemSelected(position: Int) {
        selectedPositions = if (selectedPositions.contains(position)) {
            selectedPositions - position
        } else {
            selectedPositions + position
        }
        adapter?.notifyDataSetChanged()
    }

    override fun clearSelection() {
        selectedPositions = emptyList()
    }

    override fun isSelected(position: Int): Boolean = selectedPositions.contains(position)

    /**
     * The hint follows the row's current state, so it must be read after toggling.
     */
    override fun getItemActionRes(position: Int) = when {
        isSelected(position) -> R.string.hui_checkbox_active_hint_a11y_android
        else -> R.string.hui_checkbox_inactive_hint_a11y_android
    }
}
