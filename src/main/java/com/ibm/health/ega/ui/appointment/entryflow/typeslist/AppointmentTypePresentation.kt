/*
 * Adapts an AppointmentType and a fixed selection flag to the shared list item contract.
 */
package com.ibm.health.ega.ui.appointment.entryflow.typeslist

import com.ibm.ega.android.communication.models.items.Coding
import com.ibm.ega.appointment.models.item.AppointmentType
import com.ibm.health.ega.ui.common.list.EgaListItemPresentation

data class AppointmentTypePresentation(val type: AppointmentType, private val selected: Boolean) :
    EgaListItemPresentation {
    /**
     * Takes the code of the first coding; a null code throws IllegalStateException, and an empty
     * coding list fails on the index.
     */
    override val id: String
        get() = type.coding[0].code ?: throw IllegalStateException("Could not obtain appointment type coding")

    override val isSelected: Boolean get() = selected

    override val titleDisplayText: String
        get() = type.text

}
