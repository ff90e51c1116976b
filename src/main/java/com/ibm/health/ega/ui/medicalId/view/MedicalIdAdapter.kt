/*
 * Adapts medical ID rows for a RecyclerView by adding an error row to the shared detail-view rows.
 * getItemViewType returns the error layout's resource id for each MedicalIdPresentation.Error
 * item, and onCreateViewHolder inflates that same id, so the view type also names the layout. All
 * other types fall through to DetailViewAdapter.
 */
package com.ibm.health.ega.ui.medicalId.view

import android.view.View
import android.view.ViewGroup
import com.ibm.health.ega.ui.common.recyclerview.detailview.DetailViewAdapter
import com.ibm.health.ega.ui.common.recyclerview.detailview.DetailViewPresentation
import com.ibm.health.ui.R
import com.ibm.health.ui.util.inflate

class MedicalIdAdapter(
    items: List<MedicalIdPresentation>,
    private val refreshAction: () -> Unit
) : DetailViewAdapter(items) {
    /**
     * Ignores the row data and position. Each bind sets the listener on the error text again, so a
     * tap runs the adapter's refreshAction and not an action stored in the Error item.
     */
    class MedicalIdErrorHolder(itemView: View, private val refreshAction: () -> Unit) : DetailViewAdapter.DetailViewHolder(itemView) {
        override fun bind(rowData: DetailViewPresentation, position: Int, itemCount: Int, viewHolderListener: ((Int) -> Unit)?) {
            itemView.findViewById<View>(R.id.ega_timeline_error_text).setOnClickListener {
                refreshAction()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        R.layout.ega_timeline_error -> {
            MedicalIdErrorHolder(
                itemView = parent.inflate(viewType),
                refreshAction = refreshAction
            )
        }
        else -> super.onCreateViewHolder(parent, viewType)
    }

    override fun getItemViewType(position: Int) = when (items[position]) {
        is MedicalIdPresentation.Error -> R.layout.ega_timeline_error
        else -> super.getItemViewType(position)
    }
}
