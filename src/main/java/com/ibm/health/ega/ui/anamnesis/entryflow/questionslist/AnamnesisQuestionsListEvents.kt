/*
 * Callbacks from the questions list, adding to the general question events. They cover
 * single-choice clicks and changes to date, text and option-picker values.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.questionslist

import com.ibm.health.ega.ui.anamnesis.entryflow.basic.AnamnesisQuestionEvents

interface AnamnesisQuestionsListEvents :
    AnamnesisQuestionEvents {
    fun onSingleChoiceItemClicked(linkId: String, title: String)
    fun updateDateItemValue(changedItem: AnamnesisQuestionsListPresentation.DateItemPresentation?)
    fun updateStringItemValue(changedItem: AnamnesisQuestionsListPresentation.StringItemPresentation?)
    /**
     * Takes the base presentation type because more than one item kind can report a selection
     * change.
     */
    fun onSelectionChanged(changedItem: AnamnesisQuestionsListPresentation?)
}
