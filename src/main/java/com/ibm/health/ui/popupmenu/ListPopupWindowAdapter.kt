/*
 * Supplies rows for the popup menu's ListView from the items list, and getCount follows that list
 * rather than ArrayAdapter's own storage. A row view is inflated only when no convertView is
 * given, and its container, icon and text views are cached in a ViewHolder tag. For a position
 * that has an item, each bind resets padding, icon, text, colours, accessibility text and the
 * click callback, so a recycled row shows only the current item. Row clicks call
 * setOnItemClickListener, which EgaPopupMenu fills in.
 */
package com.ibm.health.ui.popupmenu

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.ibm.health.ui.util.getString
import com.ibm.health.ui.util.setMargins
import com.ibm.health.ui.util.setRoleDescriptionAndActionHint
import com.ibm.health.ui.R as UiR
import com.ibm.ibmhealth_ui_common.R

class ListPopupWindowAdapter(context: Context, private val resource: Int) :
    ArrayAdapter<EgaPopupMenu.Item>(context, resource) {

    /**
     * Assigning a list here doesn't notify observers; the popup sees the change because
     * EgaPopupMenu sets the adapter again each time it opens.
     */
    var items: List<EgaPopupMenu.Item> = listOf()

    override fun getCount(): Int = items.size

    private var inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView

        if (view == null) {
            // The view is inflated with a null root, so the layout's own root params are dropped
            // and replaced by full width and ega_popup_item_height.
            view = inflater.inflate(resource, null)
            view.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                this.context.resources.getDimension(R.dimen.ega_popup_item_height).toInt()
            )
            val container = view.findViewById<LinearLayout>(UiR.id.ega_popup_item_container)
            val icon = view.findViewById<AppCompatImageView>(UiR.id.ega_popup_item_icon)
            val text = view.findViewById<AppCompatTextView>(UiR.id.ega_popup_item_text)
            view.tag = ViewHolder(container, icon, text)
        }
        // A convertView must be one this adapter created, since the cast expects its ViewHolder
        // tag.
        val viewHolder: ViewHolder = view?.tag as ViewHolder

        // A position past the end of items skips binding, and the view gets only its background
        // set.
        items.getOrNull(position)?.let { item ->
            viewHolder.container.setPadding(
                context.resources.getDimension(item.containerInsetLeft).toInt(),
                view.paddingTop,
                view.paddingRight,
                view.paddingBottom
            )
            viewHolder.container.setOnClickListener {
                setOnItemClickListener?.invoke(item)
            }
            viewHolder.icon.setImageResource(item.iconRes)
            viewHolder.icon.setMargins(
                end = item.iconMarginRight
            )
            viewHolder.text.setText(item.textRes)
            // Disabled items stay clickable at this level; only their colour drops to
            // onBackground50, and EgaPopupMenu's wrapper ignores the click.
            if (item.isEnabled) {
                viewHolder.text.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.ega_hui_onBackground100
                    )
                )
                viewHolder.icon.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.ega_hui_onBackground100
                    ), PorterDuff.Mode.SRC_IN
                )
            } else {
                viewHolder.text.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.ega_hui_onBackground50
                    )
                )
                viewHolder.icon.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.ega_hui_onBackground50
                    ), PorterDuff.Mode.SRC_IN
                )
            }
            // The row's children get no focus and aren't read on their own; accessibility uses the
            // root view's description and hints set below.
            viewHolder.container.descendantFocusability =
                ViewGroup.FOCUS_BLOCK_DESCENDANTS
            viewHolder.container.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            view.contentDescription = "${getString(R.string.hui_selected_a11y)} : ${viewHolder.text.text}"
            // For example, the third of five items passes 3 and 5.
            val appContext = getString(R.string.hui_option_context_a11y, position + 1, items.size)
            view.setRoleDescriptionAndActionHint(
                appContext,
                getString(R.string.hui_select_action_a11y)
            )
        }
        // Every row except the last gets the divider. With 3 items, positions 0 and 1 get it and
        // position 2 gets null, which also clears it from a recycled view.
        view.background =
            if (position != items.size - 1) ContextCompat.getDrawable(
                context,
                UiR.drawable.ega_common_popupmenu_item_divider
            ) else null
        return view
    }

    /**
     * The property is read at click time, so reassigning it also affects rows that are already
     * bound.
     */
    var setOnItemClickListener: ((item: EgaPopupMenu.Item) -> Unit)? = null

    private data class ViewHolder(
        val container: LinearLayout,
        val icon: AppCompatImageView,
        val text: AppCompatTextView
    )
}
