package com.ibm.health.ega.ui.medicalcase.detail

import android.view.View
import com.ibm.health.ui.R

/**
 * ViewHolder for error message in the list of medical case entries.
 */
internal class ErrorViewHolder(itemView: View, private val refreshAction: () -> Unit) : MedicalCaseEntriesViewHolder(itemView) {

    override fun bind(presentation: MedicalCaseEntriesPresentation, payloads: List<Any>) {
        super.bind(presentation, payloads)
        // Tapping the error text reruns the refresh action; the listener is set again on every
        // bind.
        itemView.findViewById<View>(R.id.ega_timeline_error_text).setOnClickListener { refreshAction() }
    }
}
