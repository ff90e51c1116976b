/*
 * Contract the presenter uses to move the fragment on to a questionnaire section.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow

import com.ibm.health.common.android.utils.BaseEvents

/**
 * Events issued by [GetAndSaveQuestionnairePresenter]
 */
internal interface GetAndSaveQuestionnaireView : BaseEvents {
    fun navigateToSection(nextLinkId: String)
}
