package com.ibm.health.ega.ui.anamnesis.entryflow.components.selectionlist

import com.ibm.health.ega.ui.anamnesis.entryflow.basic.AnamnesisQuestionEvents

/**
 * Adds the add-item action to the shared question events; without a question id the add-item
 * screen is opened without one.
 */
internal interface AnamnesisSelectionListEvents : AnamnesisQuestionEvents {
    fun navigateToAddItem(questionLinkId: String? = null)
}
