/*
 * Backs a screen where the user types a free-text item for an anamnesis question. When created, it
 * loads the questionnaire, finds the section and form named by questionLinkId, and fills the title
 * and hint flows from the first STRING question there. onInputChanged keeps inputValue current.
 * onDataConfirmed then either dismisses the screen or reloads the questionnaire, finds the
 * question by questionId, saves the answer through the base class's updateAnswer, clears the item
 * name and navigates by question type.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.components.additem

import com.ibm.ega.android.anamnesis.models.item.Answer
import com.ibm.ega.android.anamnesis.models.item.AnswerValue
import com.ibm.ega.android.anamnesis.models.item.Question
import com.ibm.ega.android.anamnesis.models.item.QuestionType
import com.ibm.health.common.utils.takeIfNotBlank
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
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.rx2.awaitSingle

class AnamnesisAddItemViewModel(
    private val questionLinkId: String?,
    sectionId: String?,
    formId: String?,
    questionId: String?,
    scope: CoroutineScope,
    questionnaireStore: EntityStore<QuestionnaireEntity> = egaDeps.anamnesis.questionnaireStore(),
    responseStore: EntityStore<ResponseEntity> = egaDeps.anamnesis.responseStore(),
    updateAnamnesisUseCase: UpdateAnamnesisUseCase =
        egaDeps.anamnesis.updateAnamnesisUseCase(),
    uploadAnamnesisUseCase: UploadAnamnesisUseCase =
        egaDeps.anamnesis.uploadAnamnesisUseCase(),
    getAndSaveUseCase: GetAndSaveResponseUseCase = egaDeps.anamnesis.getAndSaveResponseUseCase()
) :
    AnamnesisQuestionViewModel<AnamnesisAddItemEvents>(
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
     * Holds the typed text and stays null until the first onInputChanged call; onDataConfirmed
     * reads it directly.
     */
    private val _inputValue = MutableStateFlow<String?>(null)
    val inputValue = _inputValue.asStateFlow()

    private val _inputTitle = MutableStateFlow<String?>(null)
    val inputTitle = _inputTitle.asStateFlow()

    private val _inputHint = MutableStateFlow<String?>(null)
    val inputHint = _inputHint.asStateFlow()

    /**
     * Setup runs in a coroutine, so inputTitle and inputHint stay null until the questionnaire has
     * loaded.
     */
    init {
        launch {
            setInputField()
        }
    }

    fun onInputChanged(value: String?) {
        _inputValue.value = value
    }

    private suspend fun setInputField() {
        val questionnaireFile = questionnaireStore.load().awaitSingle()
        preparePage(questionnaireFile)
        // If questionLinkId is null, the lookup receives null and matches only a section whose
        // linkId is null.
        val section = questionLinkId?.let { it.getSectionIdFromQuestionId() }
            .let { linkId -> questionnaireFile.sections.find { it.linkId == linkId } }
        val form = questionLinkId?.let { it.getFormIdFromQuestionId() }
            .let { linkId -> section?.forms?.find { it.linkId == linkId } }
        // Only the first STRING question in the form is used; when there is none, the early return
        // leaves the title and hint flows null.
        val question = form?.questions
            ?.find { it.type == QuestionType.STRING } ?: return

        // An inline question reuses its own title for both the label and the hint. Otherwise the
        // additional element texts set the page title, subtitle, label and hint. Missing texts
        // become empty strings.
        if (question.inline) {
            setupPage()

            setInputFieldTitle(question.title ?: "")
            setInputFieldHint(question.title ?: "")

        } else {
            setTitle(question.additionalElementText ?: "")
            setSubtitle(question.additionalElementDescription ?: "")

            setInputFieldTitle(question.additionalElementText ?: "")
            setInputFieldHint(question.additionalElementText ?: "")
        }
    }

    override fun onDataConfirmed() {
        val item = _inputValue.value
        // Null or empty input dismisses the screen without saving anything.
        if (item.isNullOrEmpty()) {
            eventNotifier.invoke { dismissScreen() }
        } else {
            launch {
                val questionnaireFile = questionnaireStore.load().awaitSingle()
                // This lookup uses questionId from the base class, not the questionLinkId used
                // during setup, so the two lookups can resolve to different questions.
                val section = questionId?.let { it.getSectionIdFromQuestionId() }
                    .let { linkId -> questionnaireFile.sections.find { it.linkId == linkId } }
                val form = questionId?.let { it.getFormIdFromQuestionId() }
                    .let { linkId -> section?.forms?.find { it.linkId == linkId } }
                val question = form?.questions?.find { question -> question.linkId == questionId }

                // A missing section or question stops the coroutine before any answer is saved or
                // any navigation happens.
                if (section == null || question == null) {
                    throw IllegalArgumentException("Question not found for given LinkID")
                }

                // A questionnaire without a version is saved with an empty version string.
                checkAndUpdateAnswer(item, question, questionnaireFile.version ?: "")

                eventNotifier.invoke {
                    clearItemName()
                    navigateByQuestionType(question)
                }
            }
        }
    }

    /**
     * Single- and multi-choice questions go back. Inline questions of other types open the
     * overview for their own section, form and question, and do nothing if questionId is null.
     * Non-inline questions open the overview with no target.
     */
    private fun navigateByQuestionType(question: Question) {
        eventNotifier.invoke {
            when (question.type) {
                QuestionType.SINGLE_CHOICE,
                QuestionType.MULTI_CHOICE -> navigateBack()
                else -> {
                    if (question.inline) {
                        questionId?.let { id ->
                            navigateToOverview(
                                id.getSectionIdFromQuestionId(),
                                id.getFormIdFromQuestionId(),
                                id
                            )
                        }
                    } else {
                        navigateToOverview(null, null, null)
                    }
                }
            }
        }
    }


    private suspend fun checkAndUpdateAnswer(item: String, question: Question, version: String) {
        // Whitespace-only input such as "  " gets past the empty check in onDataConfirmed but is
        // not saved here, although navigation still follows.
        item.takeIf { it.isNotBlank() }?.run {
            updateAnswer(
                listOf(
                    Answer(
                        questionLinkId.takeIfNotBlank() ?: question.linkId,
                        listOf(AnswerValue(item))
                    )
                ),
                version
            )
        }
    }


    internal fun setInputFieldTitle(value: String) {
        _inputTitle.value = value
    }

    internal fun setInputFieldHint(value: String) {
        _inputHint.value = value
    }
}
