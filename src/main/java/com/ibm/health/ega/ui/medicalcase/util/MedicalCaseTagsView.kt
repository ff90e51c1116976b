/*
 * Contract for a screen that shows medical case tags: a container view, rendering of the tag
 * presentations and a link bottom sheet.
 */
package com.ibm.health.ega.ui.medicalcase.util

import android.view.View

import com.ibm.health.ega.ui.medicalcase.entryflow.link.MedicalCaseEntryLink
import com.ibm.health.ui.MedicalCaseEntryPresentation

interface MedicalCaseTagsView {
    fun showMedicalCaseLinkBottomSheet(entry: MedicalCaseEntryLink)
    fun showMedicalCaseTags(tags: List<MedicalCaseEntryPresentation>)
    val medicalCaseContainer: View
}
