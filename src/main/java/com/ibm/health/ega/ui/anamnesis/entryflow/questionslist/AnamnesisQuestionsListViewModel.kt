/*
 * Backs a screen that lists the anamnesis questions of one section. On creation it runs setupPage
 * and then fills a state flow with the section's presentation items, which the UI observes. Edits
 * from the UI take one of two paths. Some go through eventNotifier to the event listener. Others
 * are turned into an Answer and passed to setAnswer, along with the questionnaire version read
 * from the store, after which notifyStoreIsFilled is called. Clearing a single choice calls
 * removeAnswer for that item.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.questionslist

import com.ibm.ega.android.anamnesis.models.item.Answer
import com.ibm.ega.android.anamnesis.models.item.AnswerValue
import com.ibm.health.ega.ui.anamnesis.entryflow.basic.AnamnesisQuestionViewModel
import com.ibm.health.ega.ui.anamnesis.entryflow.questionslist.AnamnesisQuestionsListPresentation.DateItemPresentation
import com.ibm.health.ega.ui.anamnesis.entryflow.questionslist.AnamnesisQuestionsListPresentation.OptionPickerItemPresentation
import com.ibm.health.ega.ui.anamnesis.entryflow.questionslist.AnamnesisQuestionsListPresentation.SingleChoiceItemPresentation
import com.ibm.health.ega.ui.anamnesis.entryflow.questionslist.AnamnesisQuestionsListPresentation.StringItemPresentation
import com.ibm.health.ega.ui.anamnesis.entryflow.questionslist.AnamnesisQuestionsListPresentation.Unknown
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.GetAnamnesisQuestionsPresentationUseCase
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.GetAndSaveResponseUseCase
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.UploadAnamnesisUseCase
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.response.UpdateAnamnesisUseCase
import com.ibm.health.ega.ui.anamnesis.store.QuestionnaireEntity
import com.ibm.health.ega.ui.anamnesis.store.ResponseEntity
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ui.HuiFsOptionPicker
import com.ibm.health.ui.util.toDayMonthYearDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.rx2.awaitSingle

/**
 * Any dependency not passed in is resolved from getEgaDeps, so tests can inject fakes through the
 * constructor.
 */
class AnamnesisQuestionsListViewModel(
    private val getQuestionsUseCase: GetAnamnesisQuestionsPresentationUseCase = getEgaDeps().anamnesis.getAnamnesisQuestionsPresentationUseCase(),
    sectionId: String?,
    formId: String?,
    questionId: String?,
    scope: CoroutineScope,
    questionnaireStore: EntityStore<QuestionnaireEntity> = getEgaDeps().anamnesis.questionnaireStore(),
    responseStore: EntityStore<ResponseEntity> = getEgaDeps().anamnesis.responseStore(),
    updateAnamnesisUseCase: UpdateAnamnesisUseCase = getEgaDeps().anamnesis.updateAnamnesisUseCase(),
    uploadAnamnesisUseCase: UploadAnamnesisUseCase = getEgaDeps().anamnesis.uploadAnamnesisUseCase(),
    getAndSaveUseCase: GetAndSaveResponseUseCase = getEgaDeps().anamnesis.getAndSaveResponseUseCase()
) : AnamnesisQuestionViewModel<AnamnesisQuestionsListEvents>(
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
     * Collectors see an empty list until loadForms has finished.
     */
    private val _presentations = MutableStateFlow(emptyList<AnamnesisQuestionsListPresentation>())
    val presentations = _presentations.asStateFlow()

    init {
        loadData()
    }

    /**
     * Both steps run in the same coroutine, so loadForms only starts after setupPage returns;
     * calling this again reloads the list.
     */
    fun loadData() {
        launch {
            setupPage()
            loadForms()
        }
    }

    private suspend fun loadForms() {
        // A null sectionId is passed on as an empty string instead of failing.
        _presentations.value = getQuestionsUseCase.execute(sectionId.orEmpty()).awaitSingle()
    }

    /**
     * The questionnaire entity is reloaded on every call, so each saved answer carries the version
     * current at that moment.
     */
    fun updateAnswer(item: AnamnesisQuestionsListPresentation) {
        launch {
            val entity = questionnaireStore.load().awaitSingle()
            setAnswer(listOf(mapToAnswerValue(item)), entity.version)
            notifyStoreIsFilled()
        }
    }

    /**
     * Each item becomes one Answer keyed by its id. For example, an option picker with
     * selectedPosition 1 is saved as the text of items[1], the second entry.
     */
    private fun mapToAnswerValue(item: AnamnesisQuestionsListPresentation): Answer {
        when (item) {
            is StringItemPresentation -> {
                return Answer(item.id, listOf(AnswerValue(item.value)))
            }
            is SingleChoiceItemPresentation -> {
                return Answer(item.id, listOf(AnswerValue(item.value)))
            }
            is DateItemPresentation -> {
                // A null date is still saved as one value, with empty text and a null valueDate,
                // rather than as no values.
                return Answer(
                    item.id,
                    listOf(AnswerValue(item.value?.toDayMonthYearDate() ?: "", valueDate = item.value))
                )
            }
            is OptionPickerItemPresentation -> {
                // No answer values at all while nothing is selected
                return Answer(
                    item.id,
                    item.selectedPosition?.let { listOf(AnswerValue(item.items[it].text)) }
                )
            }
            is Unknown -> {
                // Unknown items are saved with an empty value list.
                return Answer(item.id, emptyList())
            }
        }
    }

    /**
     * The call inside the block goes to the onSelectionChanged of the eventNotifier receiver, not
     * back to this method.
     */
    fun onSelectionChanged(changedItem: AnamnesisQuestionsListPresentation) {
        eventNotifier {
            onSelectionChanged(changedItem)
        }
    }

    /**
     * Callers must pass a StringItemPresentation, because the cast throws for any other type.
     */
    fun onTextChanged(changedItem: AnamnesisQuestionsListPresentation) {
        eventNotifier {
            updateStringItemValue(changedItem as StringItemPresentation)
            updateAnswer(changedItem)
        }
    }

    /**
     * Callers must pass a DateItemPresentation. The listener is told first, then the answer is
     * saved.
     */
    fun onDateChanged(changedItem: AnamnesisQuestionsListPresentation) {
        eventNotifier {
            updateDateItemValue(changedItem as DateItemPresentation)
            updateAnswer(changedItem)
        }
    }

    /**
     * Only the id and the title are forwarded; no answer is saved here.
     */
    fun onSingleChoiceClicked(item: AnamnesisQuestionsListPresentation) {
        eventNotifier {
            onSingleChoiceItemClicked(item.id, (item as SingleChoiceItemPresentation).title)
        }
    }

    /**
     * Unlike the other handlers, this one calls removeAnswer directly and does not go through
     * eventNotifier.
     */
    fun onSingleChoiceCleared(item: AnamnesisQuestionsListPresentation) {
        launch {
            removeAnswer(item.id)
        }
    }

    /**
     * Wraps a plain text so it can be shown as an entry in HuiFsOptionPicker.
     */
    data class Option(override val text: String) : HuiFsOptionPicker.EgaFsOption
}
