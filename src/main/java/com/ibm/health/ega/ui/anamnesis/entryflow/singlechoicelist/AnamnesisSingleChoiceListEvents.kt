/*
 * Callbacks a single-choice list question screen raises on top of the shared question events:
 * going back with the chosen title, opening a date entry, adding an item, or opening a nested
 * list.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.singlechoicelist

import com.ibm.health.ega.ui.anamnesis.entryflow.basic.AnamnesisQuestionEvents
import com.ibm.health.ega.ui.anamnesis.entryflow.components.selectionlist.presentation.AnamnesisSelectionListPresentation

interface AnamnesisSingleChoiceListEvents: AnamnesisQuestionEvents {
    fun navigateBack(selectedItemTitle: String?, questionIdFromCombinedQuestion: String?)
    fun navigateToDate(sectionId: String, questionId: String?, selectedItemTitle: String?, selectedLinkId: String?)
    fun navigateToAddItem(questionLinkId: String? = null)
    fun onNestedItemClicked(presentation: AnamnesisSelectionListPresentation.NestedPresentation)
}
