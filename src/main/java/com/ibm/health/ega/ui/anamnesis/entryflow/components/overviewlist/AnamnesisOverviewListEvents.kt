package com.ibm.health.ega.ui.anamnesis.entryflow.components.overviewlist

import com.ibm.health.ega.ui.anamnesis.entryflow.basic.AnamnesisQuestionEvents

/**
 * Overview list callbacks, added to the shared question events. The IDs are non-null here, unlike
 * the nullable navigation arguments.
 */
interface AnamnesisOverviewListEvents : AnamnesisQuestionEvents {
    /**
     * Callback that is invoked to open the single selection list of a question
     *
     * @param sectionId the section link ID
     * @param formId the form link ID
     * @param questionId the question link ID
     */
    fun navigateToSingleSelectionList(
        sectionId: String?,
        formId: String?,
        questionId: String?
    )

    /**
     * Callback that is invoked to add a custom item to a question
     *
     * @param questionLinkId the question link ID
     */
    fun navigateToAddCustomItem(questionLinkId: String?)
}
