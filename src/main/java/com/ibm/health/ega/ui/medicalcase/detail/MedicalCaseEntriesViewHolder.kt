/*
 * Base holder for every entries row; bind does nothing unless a subclass overrides it.
 */
package com.ibm.health.ega.ui.medicalcase.detail

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class MedicalCaseEntriesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bind(presentation: MedicalCaseEntriesPresentation, payloads: List<Any>) {}
}
