/*
 * Declares the callbacks an add-item question screen raises, beyond the shared anamnesis question
 * events.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.components.additem

import com.ibm.health.ega.ui.anamnesis.entryflow.basic.AnamnesisQuestionEvents

interface AnamnesisAddItemEvents : AnamnesisQuestionEvents {
    fun clearItemName()
    fun navigateToOverview(
        sectionId: String?,
        formID: String?,
        answerID: String?
    )
}
