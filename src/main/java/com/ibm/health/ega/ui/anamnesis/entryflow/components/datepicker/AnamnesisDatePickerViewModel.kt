/*
 * Backs a date-picker question page in the anamnesis entry flow and keeps the chosen date in a
 * state flow. Creating the model seeds that date and starts an asynchronous load of the
 * questionnaire to set the page title and subtitle. The UI pushes edits through onDateChanged.
 * onDateConfirmed then either stores the date as a new answer for the question or attaches it to
 * an existing answer value, and emits a navigation event. The title read from the base class is
 * used both as the stored string and as the key for matching values, so confirming relies on the
 * title load having finished.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.components.datepicker

import com.ibm.ega.android.anamnesis.models.item.Answer
import com.ibm.ega.android.anamnesis.models.item.AnswerValue
import com.ibm.ega.android.anamnesis.models.item.QuestionType
import com.ibm.health.common.utils.takeIfNotBlank
import com.ibm.health.ega.ui.anamnesis.AnamnesisConstants
import com.ibm.health.ega.ui.anamnesis.entryflow.basic.AnamnesisQuestionViewModel
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.GetAndSaveResponseUseCase
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.UploadAnamnesisUseCase
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.response.UpdateAnamnesisUseCase
import com.ibm.health.ega.ui.anamnesis.store.QuestionnaireEntity
import com.ibm.health.ega.ui.anamnesis.store.ResponseEntity
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.util.Constants
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ui.util.toZoneDateTime
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.rx2.awaitSingle

/**
 * A blank selectedItem means the date is this question's own answer; a non-blank one means the
 * date is attached to the single-choice answer at selectedLinkId.
 */
class AnamnesisDatePickerViewModel(
    val selectedLinkId: String,
    var selectedItem: String,
    sectionId: String?,
    formId: String?,
    questionId: String?,
    scope: CoroutineScope,
    questionnaireStore: EntityStore<QuestionnaireEntity> = getEgaDeps().anamnesis.questionnaireStore(),
    responseStore: EntityStore<ResponseEntity> = getEgaDeps().anamnesis.responseStore(),
    updateAnamnesisUseCase: UpdateAnamnesisUseCase = getEgaDeps().anamnesis.updateAnamnesisUseCase(),
    uploadAnamnesisUseCase: UploadAnamnesisUseCase = getEgaDeps().anamnesis.uploadAnamnesisUseCase(),
    getAndSaveUseCase: GetAndSaveResponseUseCase = getEgaDeps().anamnesis.getAndSaveResponseUseCase(),
) :
    AnamnesisQuestionViewModel<AnamnesisDatePickerEvents>(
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
     * A null value means no date is chosen, and it then turns into a null valueDate when the
     * answer is written.
     */
    private val _selectedDate = MutableStateFlow<LocalDate?>(null)
    val selectedDate: StateFlow<LocalDate?> = _selectedDate.asStateFlow()

    /**
     * The title load only launches a coroutine and finishes later, but the initial date is set
     * right away.
     */
    init {
        setTitleAndSubtitle()
        // A non-blank selectedLinkId starts the picker on today's date; otherwise it starts on the
        // shared default.
        _selectedDate.value = if (selectedLinkId.isNotBlank())
            Constants.TODAY_DATE
        else AnamnesisConstants.DEFAULT_SELECTED_DATE
    }

    private fun setTitleAndSubtitle() {
        launch {
            val questionnaire = questionnaireStore.load().awaitSingle()
            preparePage(questionnaire)
            val section = questionnaire.sections.find { it.linkId == sectionId }
            // The form is matched by the form id derived from questionId; when questionId is null,
            // the form's linkId is compared against null.
            val form = section?.forms?.firstOrNull { it.linkId == questionId?.let { it.getFormIdFromQuestionId() } }
            // If the section, form or question is not found, the lookup throws inside the launched
            // coroutine.
            val question = form?.questions?.find { it.linkId == questionId }
                ?: throw IllegalArgumentException("Question not found for given LinkID")
            // For example, selectedItem "Fracture" becomes the title, a blank selectedItem falls
            // back to question.title, and a null title becomes "".
            val pageTitle = selectedItem.takeIfNotBlank() ?: question.title
            setTitle(pageTitle ?: "")
            setSubtitle(question.description ?: "")
        }
    }

    fun onDateChanged(dateTime: LocalDate?) {
        _selectedDate.value = dateTime
    }

    fun onDateConfirmed() {
        launch {
            val questionnaire = questionnaireStore.load().awaitSingle()
            // These answers are used only in the single-choice branch.
            val answers = loadAnswers(selectedLinkId)
            val version = questionnaire.version ?: ""

            val response = if (selectedItem.isBlank()) {
                updateDatePickerSelection(version)
            } else {
                updateSingleChoiceSelectionWithDate(answers, version).let {
                    removeValuesWithoutDateFor(questionnaire, it, version)
                }
            }
            eventNotifier {
                val events = this
                if (selectedItem.isNotBlank()) {
                    val sectionId = questionId?.let { it.getSectionIdFromQuestionId() }
                    // The form id derived from questionId is advanced with nextLinkId, and an
                    // empty id is skipped so that "" is sent instead.
                    val formId = questionId?.let { it.getFormIdFromQuestionId() }?.takeIf(String::isNotEmpty)?.let { it.nextLinkId() }
                    events.navigateToOverview(response.responseResource.id, true, sectionId, formId ?: "")
                } else {
                    // In the plain date-question mode, the flow simply moves to the next page with
                    // no argument.
                    events.navigateToNext(null)
                }
            }
        }
    }

    // Drops all undated answer values of the current section's single choice questions.
    private suspend fun removeValuesWithoutDateFor(
        questionnaireEntity: QuestionnaireEntity,
        responseEntity: ResponseEntity,
        version: String
    ): ResponseEntity {
        // Only single-choice questions in the current section are scanned, and a missing section
        // gives an empty id list.
        val section = questionnaireEntity.currentSection()
        val idsForSingleChoiceQuestions = section?.forms?.flatMap { it.questions ?: emptyList() }
            ?.filter { it.type == QuestionType.SINGLE_CHOICE }?.map { it.linkId } ?: emptyList()
        // Each undated value goes through removeValue, and the same responseEntity that came in is
        // returned.
        idsForSingleChoiceQuestions.forEach { id ->
            responseEntity.responseResource.answers?.filter { it.linkId == id }?.forEach {
                it.answerValues?.filter { answerValue -> answerValue.valueDate == null }?.forEach { answerValue ->
                    removeValue(id, version, answerValue)
                }
            }

        }
        return responseEntity
    }

    private suspend fun updateDatePickerSelection(version: String): ResponseEntity {
        // The stored string is the page title, so its value depends on setTitleAndSubtitle having
        // run.
        val value = AnswerValue(valueString = title.value, valueDate = _selectedDate.value?.toZoneDateTime())
        // A null questionId is written as an answer with an empty linkId.
        return setAnswer(listOf(Answer(questionId ?: "", listOf(value))), version)
    }

    // Attaches the selected date to the undated value matching the page title (by string or coding display).
    private suspend fun updateSingleChoiceSelectionWithDate(answers: List<Answer>, version: String): ResponseEntity {
        val selectedAnswer = answers.find { it.linkId == selectedLinkId }
        // If neither the string nor the coding display matches, a fresh empty AnswerValue receives
        // the date.
        val answerValue =
            selectedAnswer?.answerValues?.find { it.valueDate == null && it.valueString == title.value }
                ?: selectedAnswer?.answerValues?.find { it.valueDate == null && it.valueCoding?.any { coding -> coding.display == title.value } == true }
                ?: AnswerValue()
        val value = answerValue.copy(valueDate = _selectedDate.value?.toZoneDateTime())
        // All existing values of the answer are replaced by this one dated value; if no answer has
        // selectedLinkId, an empty list is passed on.
        val answer = answers.find { it.linkId == selectedLinkId }?.copy(answerValues = listOf(value))
        return updateAnswer(listOfNotNull(answer), version)
    }
}
