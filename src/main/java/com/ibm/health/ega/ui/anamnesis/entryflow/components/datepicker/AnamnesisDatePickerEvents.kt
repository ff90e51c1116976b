/*
 * Date picker question events, adding navigation to the overview on top of the shared question
 * events.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.components.datepicker

import com.ibm.health.ega.ui.anamnesis.entryflow.basic.AnamnesisQuestionEvents

interface AnamnesisDatePickerEvents : AnamnesisQuestionEvents {
    fun navigateToOverview(answerID: String?, isCombined: Boolean, sectionId: String?, formId: String)
}
