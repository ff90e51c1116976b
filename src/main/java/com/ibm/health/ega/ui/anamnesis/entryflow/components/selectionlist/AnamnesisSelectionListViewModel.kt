/*
 * Loads the current questions and stored answers, maps them into selection-list presentations and
 * publishes them through a state flow for the screen to observe. In nested mode only the items
 * inside nested presentations are published, and the screen title becomes the nested title. The
 * continue and add-item actions first turn the selected presentations back into answers, stamped
 * with the loaded questionnaire's version, and then send a navigation event. Loading starts from
 * init, so the list stays empty until the first load finishes.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.components.selectionlist

import com.ibm.ega.android.anamnesis.models.item.Answer
import com.ibm.ega.android.anamnesis.models.item.AnswerValue
import com.ibm.ega.android.communication.models.items.Coding
import com.ibm.health.ega.ui.anamnesis.entryflow.basic.AnamnesisQuestionViewModel
import com.ibm.health.ega.ui.anamnesis.entryflow.components.selectionlist.presentation.AnamnesisSelectionListPresentation
import com.ibm.health.ega.ui.anamnesis.entryflow.components.selectionlist.presentation.AnamnesisSelectionListPresentationMapper
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.GetAndSaveResponseUseCase
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.UploadAnamnesisUseCase
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.response.UpdateAnamnesisUseCase
import com.ibm.health.ega.ui.anamnesis.store.QuestionnaireEntity
import com.ibm.health.ega.ui.anamnesis.store.ResponseEntity
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.di.getEgaDeps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.rx2.awaitSingle

/**
 * isNested is mutable and is read both when loading and when saving and navigating, so changing it
 * between those steps changes which list is shown and where continue leads.
 */
internal class AnamnesisSelectionListViewModel(
    val nestedTitle: String?,
    internal var isNested: Boolean = false,

    private val selectionListPresentationMapper: AnamnesisSelectionListPresentationMapper = getEgaDeps().anamnesis.selectionListPresentationMapper(),

    sectionId: String?,
    formId: String?,
    questionId: String?,

    scope: CoroutineScope,
    questionnaireStore: EntityStore<QuestionnaireEntity> = getEgaDeps().anamnesis.questionnaireStore(),
    responseStore: EntityStore<ResponseEntity> = getEgaDeps().anamnesis.responseStore(),
    updateAnamnesisUseCase: UpdateAnamnesisUseCase = getEgaDeps().anamnesis.updateAnamnesisUseCase(),

    uploadAnamnesisUseCase: UploadAnamnesisUseCase = getEgaDeps().anamnesis.uploadAnamnesisUseCase(),
    getAndSaveUseCase: GetAndSaveResponseUseCase = getEgaDeps().anamnesis.getAndSaveResponseUseCase()
) : AnamnesisQuestionViewModel<AnamnesisSelectionListEvents>(
    sectionId, formId, questionId,
    scope, questionnaireStore, responseStore,
    updateAnamnesisUseCase, uploadAnamnesisUseCase,
    getAndSaveUseCase
) {
    /**
     * Starts as an empty list, so observers see nothing selectable before loadSelectableItems
     * assigns a value.
     */
    private val _presentations =
        MutableStateFlow<List<AnamnesisSelectionListPresentation>>(emptyList())
    val presentations = _presentations.asStateFlow()

    init {
        loadData()
    }

    /**
     * Each call launches a fresh load, and setupPage completes before the items are loaded in the
     * same coroutine, so a reload rebuilds the list from the stores.
     */
    fun loadData() {
        launch {
            setupPage()
            loadSelectableItems()
        }
    }

    /**
     * Questions are mapped first and the stored answers are merged into that result by the mapper,
     * so selection state comes from saved answers. In nested mode a missing nestedTitle shows an
     * empty title.
     */
    private suspend fun loadSelectableItems() {
        val presentationsFromQuestions =
            selectionListPresentationMapper.toPresentations(loadCurrentQuestions())

        val selectablePresentation = selectionListPresentationMapper.answersToPresentations(
            presentationsFromQuestions, loadAnswers()
        )

        if (isNested)
            setTitle(nestedTitle ?: "")

        _presentations.value = selectablePresentation.let(::checkAndGetSelectionPresentations)
    }

    // In nested mode only the items of the nested presentations are shown
    private fun checkAndGetSelectionPresentations(presentations: List<AnamnesisSelectionListPresentation>): List<AnamnesisSelectionListPresentation> {
        return if (isNested) {
            val selectables = mutableListOf<AnamnesisSelectionListPresentation>()

            // Top-level entries are dropped, so presentations [Selectable A, Nested B with items x
            // and y] become [x, y].
            presentations
                .filterIsInstance<AnamnesisSelectionListPresentation.NestedPresentation>()
                .forEach {
                    selectables.addAll(it.items)
                }

            selectables
        } else {
            presentations
        }
    }

    fun onContinueClicked() {
        launch {
            updateAndNavigate()
        }
    }

    /**
     * Answers are only saved when a selectable presentation exists, and its id is passed on;
     * otherwise navigation happens without an id and nothing is written.
     */
    fun onAddItemButtonClicked() {
        launch {
            val id = presentations.value
                .filterIsInstance<AnamnesisSelectionListPresentation.SelectablePresentation>()
                .firstOrNull()
                ?.id

            if (id != null) {
                updateCurrentAnswersInStore()
                eventNotifier { navigateToAddItem(id) }
            } else {
                eventNotifier { navigateToAddItem() }
            }
        }
    }

    /**
     * Saving is awaited before the event is sent, so the next screen sees the stored answers;
     * nested mode goes back and the top level confirms.
     */
    private suspend fun updateAndNavigate() {
        updateCurrentAnswersInStore()
        eventNotifier {
            if (isNested)
                navigateBack()
            else
                onDataConfirmed()
        }
    }

    /**
     * One Answer is built per distinct presentation id in first-seen order, so ids [a, a, b] give
     * answers for a and b. An id with no selected entries still gets an Answer with an empty value
     * list.
     */
    private suspend fun updateCurrentAnswersInStore() {
        val questionnaire = questionnaireStore.load().awaitSingle()
        val answers = presentations.value
            .map { it.id }
            .distinct()
            .map {
                Answer(it, getAnswerValuesFor(it))
            }

        setAnswer(answers, questionnaire.version)
    }

    /**
     * Values come from selected top-level presentations with this id, then from selected items
     * inside nested presentations with the same id.
     */
    private fun getAnswerValuesFor(id: String): List<AnswerValue> {
        return mutableListOf<AnswerValue>()
            .apply {
                presentations.value
                    .filter { it.isSelected && it.id == id }
                    .let {
                        addAll(
                            it.map {
                                // Added items keep their title as free text, while predefined ones
                                // store the title as the coding's display text.
                                if (it.isAddItem) {
                                    AnswerValue(valueString = it.title)
                                } else {
                                    AnswerValue(
                                        valueCoding = listOf(Coding(system = "System", "Code", display = it.title))
                                    )
                                }
                            }
                        )
                    }
                // Nested items are checked as well, so selections made inside nested presentations
                // are saved under the same answer id.
                addAll(
                    presentations.value
                        .filterIsInstance<AnamnesisSelectionListPresentation.NestedPresentation>()
                        .flatMap { it.items }
                        .filter { it.isSelected && it.id == id }
                        .map {
                            if (it.isAddItem) {
                                AnswerValue(valueString = it.title)
                            } else {
                                AnswerValue(
                                    valueCoding = listOf(Coding(system = "System", "Code", display = it.title))
                                )
                            }
                        }
                )
            }
    }

}
