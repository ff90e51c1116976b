/*
 * Drives a yes-no question screen: it keeps the selected option position as observable state, runs
 * the page setup when created, and on confirmation either finishes through the base class's data
 * confirmation or, for a yes, loads the questionnaire and opens the screen matching the next
 * form's first question. Selecting an option and confirming it are separate calls, so the view
 * reports each change and then the final choice.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.yesnoquestion

import com.ibm.ega.android.anamnesis.models.item.QuestionType
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.anamnesis.entryflow.basic.AnamnesisQuestionViewModel
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.GetAndSaveResponseUseCase
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.UploadAnamnesisUseCase
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.response.UpdateAnamnesisUseCase
import com.ibm.health.ega.ui.anamnesis.store.QuestionnaireEntity
import com.ibm.health.ega.ui.anamnesis.store.ResponseEntity
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.di.egaDeps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.rx2.awaitSingle

/**
 * View model for a yes-no question.
 */
class AnamnesisYesNoQuestionViewModel(
  sectionId: String?,
  formId: String?,
  questionId: String?,
  scope: CoroutineScope,
  questionnaireStore: EntityStore<QuestionnaireEntity> = egaDeps.anamnesis.questionnaireStore(),
  responseStore: EntityStore<ResponseEntity> = egaDeps.anamnesis.responseStore(),
  updateAnamnesisUseCase: UpdateAnamnesisUseCase = egaDeps.anamnesis.updateAnamnesisUseCase(),
  uploadAnamnesisUseCase: UploadAnamnesisUseCase = egaDeps.anamnesis.uploadAnamnesisUseCase(),
  getAndSaveUseCase: GetAndSaveResponseUseCase = egaDeps.anamnesis.getAndSaveResponseUseCase()

) : AnamnesisQuestionViewModel<AnamnesisYesNoQuestionEvents>(
  sectionId,
  formId,
  questionId,
  scope,
  questionnaireStore,
  responseStore,
  updateAnamnesisUseCase,
  uploadAnamnesisUseCase,
  getAndSaveUseCase
) {

  /**
   * Null means no option is selected; only the read-only selectedPosition is exposed to observers.
   */
  private val _selectedPosition = MutableStateFlow<Int?>(null)
  val selectedPosition: StateFlow<Int?> = _selectedPosition.asStateFlow()

  /**
   * setupPage runs inside a launched coroutine, so it can still be running after construction
   * returns.
   */
  init {
    launch {
      setupPage()
    }
  }

  fun onSelectionChanged(position: Int?) {
    _selectedPosition.value = position
  }

  /**
   * A yes skips onDataConfirmed and goes to the follow-up form instead; a no goes straight through
   * onDataConfirmed.
   */
  fun onOptionConfirmed(answer: Boolean) {
    if (answer) {
      launch {
        navigateToNextForm()
      }
    } else {
      onDataConfirmed()
    }
  }

  private suspend fun navigateToNextForm() {
    // Suspends until the store delivers the questionnaire; a failing load ends this coroutine with
    // that error.
    val questionnaire = questionnaireStore.load().awaitSingle()
    val sections = questionnaire.currentSection()?.forms ?: emptyList()
    // Nothing is sent when no next form is found, its saveAnswer is false or its questions are
    // null.
    sections.findNextForm()?.let { form ->
      if (form.saveAnswer) {
        form.questions?.let { questions ->
          eventNotifier {
            // Only the first question's type picks the destination; an empty question list makes
            // first() throw.
            when (questions.first().type) {
              QuestionType.STRING ->
                navigateToAddItem(questions.first().linkId)
              QuestionType.SINGLE_CHOICE -> {
                val sectionId = questionnaire.currentSection()?.linkId
                navigateToSingleSelectionList(sectionId, form.linkId, questions.first().linkId)
              }
              // Unlike the single-choice case, no question id is passed, only the section and form
              // ids.
              QuestionType.MULTI_CHOICE -> {
                val sectionId = questionnaire.currentSection()?.linkId
                navigateToMultiSelectionList(sectionId, form.linkId)
              }
              else -> Lumber.e("UNKNOWN")
            }
          }
        }
      }
    }
  }
}
