/*
 * Shows emergency contacts in a RecyclerView, binding each one into a HuiListElementDetail row
 * with its title, label, up to two phone numbers and a delete icon. The adapter keeps the current
 * list, which displayItems replaces as a whole. Row taps and delete-icon taps go to the
 * EmergencyContactListView passed in. Listeners are attached once per holder in onCreateViewHolder
 * and look up the row only when clicked, so rebinding never needs new listeners.
 */
package com.ibm.health.ega.ui.medicalId.entryflow.summary

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ibm.ega.medicalid.models.item.EmergencyContact
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.medicalId.getTitleForItem
import com.ibm.health.ui.HuiListElementDetail
import com.ibm.health.ui.util.inflate

class EmergencyContactListAdapter(private val view: EmergencyContactListView) :
    RecyclerView.Adapter<EmergencyContactListAdapter.ViewHolder>() {

    private var emergencyContacts: List<EmergencyContact> = listOf()

    /**
     * The reference is swapped and every row is redrawn; no diffing is done, so even one changed
     * contact rebinds the whole list.
     */
    fun displayItems(items: List<EmergencyContact>) {
        emergencyContacts = items
        notifyDataSetChanged()
    }

    /**
     * layoutPosition is read when the click fires, so a recycled holder reports its current row. A
     * tap passes only the position, while a delete passes the contact object itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent.inflate(viewType)).apply {
        onItemClick { view.onClickItem(layoutPosition) }
        onItemDelete { view.onDeleteItem(emergencyContacts[layoutPosition]) }
    }

    /**
     * The layout resource id serves as the single view type, so onCreateViewHolder can inflate
     * viewType directly.
     */
    override fun getItemViewType(position: Int) = R.layout.ega_emergency_contact_item_list

    override fun getItemCount() = emergencyContacts.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBind(emergencyContacts[position])
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * This assumes the inflated root is a HuiListElementDetail; any other root throws
         * ClassCastException when the holder is created.
         */
        private val deleteBtn = (itemView as HuiListElementDetail)
                .findViewById<AppCompatImageView>(com.ibm.health.ui.R.id.ega_component_detailed_list_status)

        fun onBind(emergencyContact: EmergencyContact) {
            with(itemView as HuiListElementDetail) {
                title = emergencyContact.getTitleForItem()
                status = ContextCompat.getDrawable(context, com.ibm.health.ui.R.drawable.ega_hui_ic_delete)
                subtitle = emergencyContact.label
                // getOrNull leaves subtitle2 and subtitle3 null for a contact with zero or one
                // number, instead of throwing. Numbers after the second are not shown.
                subtitle2 = emergencyContact.phoneNumbers.getOrNull(0)?.phoneNumber
                subtitle2Color = ContextCompat.getColor(context, com.ibm.ibmhealth_ui_common.R.color.ega_hui_onBackground70)
                subtitle3 = emergencyContact.phoneNumbers.getOrNull(1)?.phoneNumber
                subtitle3Color = ContextCompat.getColor(context, com.ibm.ibmhealth_ui_common.R.color.ega_hui_onBackground70)
            }
        }

        fun onItemClick(onClick: (View) -> Unit) {
            itemView.setOnClickListener(onClick)
        }

        fun onItemDelete(onClick: (View) -> Unit) {
            deleteBtn.setOnClickListener(onClick)
        }

    }

}
