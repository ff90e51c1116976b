package com.ibm.health.ui.settings

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import com.ibm.health.ui.R
import com.ibm.health.ui.util.inflate

/**
 * Adapter displaying a list of [items].
 *
 * @param listener [SettingsClickListener] to invoke when a specific resource is tapped.
 * @param context Context to call `getString`
 */
internal class SettingsPaneAdapter(
    val items: List<Int>, val listener: SettingsClickListener, val context: Context
) : RecyclerView.Adapter<SettingsPaneAdapter.ViewHolder>() {

    /**
     * Simple ViewHolder class displaying an item.
     */
    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * The item layout's root view must be a TextView; any other root fails this cast with
         * ClassCastException.
         */
        return ViewHolder(parent.inflate(R.layout.ega_common_settings_pane_item) as TextView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each item is a string resource ID, resolved to text through the adapter's context at
        // bind time.
        holder.textView.text = context.getString(items[position])
        holder.textView.setOnClickListener {
            // The listener receives the resource ID itself, not the displayed text, so subclasses
            // compare against R.string values.
            listener.onItemClicked(items[position])
        }
    }

    /**
     * Interface to implement in order to handle list item clicks.
     */
    interface SettingsClickListener {
        /**
         * Called when an item from the list is clicked.
         *
         * @param item ID of the string resource associated to the clicked item.
         */
        fun onItemClicked(@StringRes item: Int)
    }
}
