package com.ibm.health.ui.util

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ibm.health.ui.HuiActionHeaderViewFrame
import com.ibm.health.ui.R

import kotlinx.coroutines.CoroutineScope

/**
 * Layout Manager extension that is used to set the focus to a view that is displayed below a [RecyclerView].
 *
 * Set your view to focus in the [LinearLayoutManager.onLayoutCompleted] callback.
 *
 * Example:
 * ```
 * story_list_layout.layoutManager = AccessibilityFocusLinearLayoutManager(
 *      requireContext(),
 *      viewLifecycleOwner.lifecycleScope,
 *      label_list_selection
 *  )
 * ```
 */
class AccessibilityFocusLinearLayoutManager(
    context: Context,
    private val scope: CoroutineScope?,
    private val viewForFocus: View?,
    private val recyclerView: RecyclerView? = null
) : LinearLayoutManager(context, VERTICAL, false) {

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // This runs after every layout pass, so focus is requested again each time the list lays
        // out.
        when (viewForFocus) {
            is HuiActionHeaderViewFrame -> viewForFocus.requestTitleAccessibilityFocus(scope)
            else -> {
                // A HuiActionHeaderViewFrame takes priority; otherwise a given recyclerView wins
                // and viewForFocus is not used.
                if (recyclerView != null) {
                    handleHeaderTitleInRecyclerView(scope, recyclerView)
                } else {
                    viewForFocus?.requestAccessibilityFocus(scope)
                }
            }
        }
    }

    // focuses the first action header title found among the list's children
    private fun handleHeaderTitleInRecyclerView(scope: CoroutineScope?, view: RecyclerView) {
        view.children.forEachIndexed { _, child ->
            child.findViewById<TextView>(R.id.hui_action_header_title)?.let {
                it.requestAccessibilityFocus(scope)
                // Returns from the whole function, so only the first child containing a header
                // title gets focus; with no match nothing is focused.
                return
            }
        }
    }
}
