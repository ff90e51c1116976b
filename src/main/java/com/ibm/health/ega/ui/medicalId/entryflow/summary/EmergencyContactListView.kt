/*
 * Callbacks for the contact adapter: a tap reports the row position, and a delete reports the
 * contact.
 */
package com.ibm.health.ega.ui.medicalId.entryflow.summary

import com.ibm.ega.medicalid.models.item.EmergencyContact

interface EmergencyContactListView {

    fun onClickItem(position: Int)
    fun onDeleteItem(emergencyContact: EmergencyContact)

}
