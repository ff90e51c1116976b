package com.ibm.health.ega.ui.anamnesis.entryflow.yesnoquestion

import com.ibm.health.ega.ui.anamnesis.entryflow.basic.AnamnesisQuestionEvents

/**
 * sectionId is nullable because the caller passes the current section's linkId, which may be
 * missing.
 */
interface AnamnesisYesNoQuestionEvents : AnamnesisQuestionEvents {
  /**
   * Triggered when the user clicks yes and it's corresponding followed by a string question...
   */
  fun navigateToAddItem(questionId: String)

  /**
   * Triggered when the user clicks yes and it's corresponding followed by a multi-selection question...
   */
  fun navigateToMultiSelectionList(sectionId: String?, formId: String)

  /**
   * Triggered when the user clicks yes and it's corresponding followed by a single-selection question...
   */
  fun navigateToSingleSelectionList(sectionId: String?, formId: String, questionId: String)
}
