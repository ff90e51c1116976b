/*
 * Sealed set of row kinds the entries list can show: an entry with display strings, an error row
 * carrying a refresh callback, and one shared empty-state row.
 */
package com.ibm.health.ega.ui.medicalcase.detail

import com.ibm.ega.medicalcase.models.ObjectType

sealed class MedicalCaseEntriesPresentation {
    data class MedicalCaseEntry(
        val entryId: String,
        val objectId: String,
        val objectType: ObjectType,
        val title: String,
        val subtitle: String,
        val date: String
    ) : MedicalCaseEntriesPresentation()

    data class ErrorPresentation(
        val refreshAction: () -> Unit = { }
    ) : MedicalCaseEntriesPresentation()

    object EmptyView : MedicalCaseEntriesPresentation()
}
