/*
 * Shows a vertical list of ListItem rows in a RecyclerView, where subclasses decide which rows
 * count as selected and what clearing a selection means. Assigning items swaps the backing list,
 * asks the subclass to clear its selection and then rebinds every row. On each bind, the adapter
 * asks accessibilityProvider for per-row accessibility data and passes it, with the row's selected
 * state, to ViewHolder. Only enabled rows get a click handler, which goes through onItemSelected
 * to onItemClickListener. Subclasses supply isSelected, getItemActionRes and clearSelection, which
 * the base class consults while binding and when items change.
 */
package com.ibm.health.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ibm.health.common.utils.listOfNotBlank
import com.ibm.health.ui.databinding.EgaCommonComponentSelectableListItemBinding
import com.ibm.health.ui.util.AccessibilityInfo
import com.ibm.health.ui.util.addDefaultItemDecoration
import com.ibm.health.ui.util.getString
import com.ibm.health.ui.util.removeActionLabel
import com.ibm.health.ui.util.setOrHideIfEmpty
import com.ibm.health.ui.util.setRoleDescriptionAndActionHint
import com.ibm.ibmhealth_ui_common.R
import java.io.Serializable
import java.util.Locale

/**
 * Subclasses own the selection state; this class only reads it through isSelected while binding
 * and resets it through clearSelection when items are replaced.
 */
@SuppressLint("ViewConstructor")
abstract class HuiSelectableList @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HuiRecyclerView(context, attrs, defStyleAttr) {

    /**
     * Row model; icon 0 means no icon, and a row with isEnabled false shows disabled text, no
     * checkmark and takes no clicks.
     */
    data class ListItem(
        val title: String,
        val titleA11Y: String? = null,
        var subtitle: String? = null,
        val description: String? = null,
        val isEnabled: Boolean = true,
        @DrawableRes val icon: Int = 0,
        val showLabel: Boolean = false,
        val labelType: Int? = null,
        val labelText: String? = null
        ) : Serializable {

        /**
         * Uses titleA11Y when it is non-null and title otherwise, then joins it with subtitle,
         * description and labelText using commas after passing them through listOfNotBlank.
         */
        fun getContentDescription(): String {
            return listOfNotBlank(titleA11Y ?: title, subtitle, description, labelText).joinToString(",")
        }
    }

    private class ViewHolder(private val binding: EgaCommonComponentSelectableListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ListItem, isSelected: Boolean, a11yInfo: AccessibilityInfo?) {
            binding.apply {
                title.text = item.title
                subtitle.setOrHideIfEmpty(item.subtitle)
                description.setOrHideIfEmpty(item.description)

                // An icon value of 0 means no drawable, so the view is removed from layout rather
                // than left showing a previous row's image.
                if (item.icon != 0) {
                    icon.apply {
                        setImageResource(item.icon)
                        visibility = View.VISIBLE
                    }
                } else {
                    icon.visibility = View.GONE
                }
                label.isVisible = item.showLabel
                // The checkmark's selected state mirrors isSelected, but on disabled rows the
                // checkmark is hidden further down regardless of selection.
                checkmark.isSelected = isSelected
                // Label text and type are written only when they are present.
                item.labelText?.let { label.text = it }
                item.labelType?.let { label.setType(it) }

                title.isEnabled = item.isEnabled
                subtitle.isEnabled = item.isEnabled
                description.isEnabled = item.isEnabled

                checkmark.isVisible = item.isEnabled
            }

            updateAccessibility(item, isSelected, a11yInfo)
        }

        private fun updateAccessibility(item: ListItem, isSelected: Boolean, a11yInfo: AccessibilityInfo?) {
            itemView.apply {
                // The description is chosen in order: the provider's contentDescription first,
                // then the plain title for an unselected row, then hui_current_selection_common
                // formatted with the title for a selected row. The inner null for the selected
                // case is what lets the chain fall through to the formatted string.
                contentDescription = a11yInfo?.contentDescription
                    ?: if (!isSelected) {
                        item.title
                    } else {
                        null
                    } ?: getString(R.string.hui_current_selection_common, item.title)

                setRoleDescriptionAndActionHint(
                    roleDescription = a11yInfo?.role,
                    hint = a11yInfo?.actionLabel,
                    stateDescription = a11yInfo?.stateDescription
                )
                // removeActionLabel is called when the action label is null or blank.
                if (a11yInfo?.actionLabel.isNullOrBlank()) removeActionLabel()
            }
        }

        /**
         * Formats a string resource with one optional argument, using the item view's context.
         */
        private fun getString(@StringRes text: Int, arg: String? = null): String = itemView.context.getString(text, arg)
    }

    private var onItemClick: ((position: Int) -> Unit)? = null

    /**
     * Public accessor over onItemClick; the callback receives whatever position onItemSelected
     * passes on, which a subclass may change.
     */
    var onItemClickListener: ((position: Int) -> Unit)?
        get() = onItemClick
        set(onItemClickListener) {
            onItemClick = onItemClickListener
        }

    /**
     * Called by row clicks; a subclass overrides it to update its selection first and then calls
     * through so the listener is notified.
     */
    protected open fun onItemSelected(position: Int) {
        onItemClickListener?.invoke(position)
    }

    private var listItems: List<ListItem> = emptyList()
    /**
     * The selection is cleared before the full rebind so that a selected index from the old list
     * is not shown against the new rows.
     */
    var items: List<ListItem>
        get() = listItems
        set(value) {
            listItems = value
            clearSelection()
            adapter?.notifyDataSetChanged()
        }

    abstract fun isSelected(position: Int): Boolean

    @StringRes
    abstract fun getItemActionRes(position: Int): Int

    /**
     * Supplies custom accessibility information for the item at a position.
     *
     * If it is null or yields no content description, the item's title is used,
     * or a current-selection text for a selected item.
     */
    var accessibilityProvider: ((position: Int) -> AccessibilityInfo?)? = { pos ->
        items.getOrNull(pos)?.let { item ->
            val (state, hint) = if (isSelected(pos))
                // The state text reflects isSelected, while the action hint comes from
                // getItemActionRes(pos) in both branches.
                getString(R.string.hui_selected_a11y) to getString(getItemActionRes(pos))
            else
                getString(R.string.hui_not_selected_a11y) to getString(getItemActionRes(pos))

            // The role is the radio-button text, a colon, then hui_general_context_a11y with a
            // 1-based position and the list size, so the first of three rows passes 1 and 3. A
            // position outside items yields null.
            AccessibilityInfo(
                contentDescription = item.getContentDescription(),
                role = String.format(
                    Locale.getDefault(),
                    "%s: %s",
                    getString(R.string.hui_radio_button_a11y),
                    getString(R.string.hui_general_context_a11y, pos + 1, items.size)
                ),
                actionLabel = hint,
                stateDescription = state
            )
        }
    }

    /**
     * The layout manager, adapter and decoration are all set at construction, so callers only need
     * to assign items.
     */
    init {
        layoutManager = LinearLayoutManager(context)
        adapter = Adapter()

        addDefaultItemDecoration()
    }

    abstract fun clearSelection()

    private inner class Adapter : RecyclerView.Adapter<ViewHolder>() {
        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                EgaCommonComponentSelectableListItemBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The provider runs on every bind, so its output follows the current selection
            // whenever a row is rebound.
            val a11yInfo = accessibilityProvider?.invoke(position)

            items[position].let { item ->
                holder.bind(item, isSelected(position), a11yInfo)
                if (item.isEnabled) {
                    // The click captures the position as it was when bound. Disabled rows get
                    // their listener cleared because a recycled holder may still carry one from an
                    // enabled row.
                    holder.itemView.setOnClickListener { onItemSelected(position) }
                } else {
                    holder.itemView.setOnClickListener(null)
                }
            }
        }
    }
}
