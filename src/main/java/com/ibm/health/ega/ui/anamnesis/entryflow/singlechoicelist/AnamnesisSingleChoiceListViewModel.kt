/*
 * A view model for one page of the anamnesis entry flow where the user picks a single item from a
 * list. It loads the current questions and stored answers, passes them through the presentation
 * mapper and publishes the result in presentations, with isViewValid telling whether a choice
 * exists. Selection is kept as the mutable isSelected flag on the presentation objects themselves,
 * and clicks change those objects in place. onNext turns the selected flags into answers, stores
 * them and then picks a navigation event. That choice depends on combinedLinkId, which is only set
 * once loadData has finished.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.singlechoicelist

import com.ibm.ega.android.anamnesis.models.item.Answer
import com.ibm.ega.android.anamnesis.models.item.AnswerValue
import com.ibm.ega.android.communication.models.items.Coding
import com.ibm.health.common.utils.takeIfNotBlank
import com.ibm.health.ega.ui.anamnesis.entryflow.basic.AnamnesisQuestionViewModel
import com.ibm.health.ega.ui.anamnesis.entryflow.components.selectionlist.presentation.AnamnesisSelectionListPresentation
import com.ibm.health.ega.ui.anamnesis.entryflow.components.selectionlist.presentation.AnamnesisSelectionListPresentationMapper
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.GetAndSaveResponseUseCase
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.UploadAnamnesisUseCase
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.response.UpdateAnamnesisUseCase
import com.ibm.health.ega.ui.anamnesis.store.QuestionnaireEntity
import com.ibm.health.ega.ui.anamnesis.store.ResponseEntity
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.di.egaDeps
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.rx2.awaitSingle

class AnamnesisSingleChoiceListViewModel(
    private val selectionListPresentationMapper: AnamnesisSelectionListPresentationMapper = egaDeps.anamnesis.selectionListPresentationMapper(),
    internal var isNested: Boolean = false,
    internal var questionIdFromCombinedQuestion: String?,
    private val overridePreviousAnswers: Boolean = false,
    val nestedTitle: String?,
    val nestedSelectedItemTitle: String,
    val selectedItemTitle: String,
    sectionId: String?,
    formId: String?,
    questionId: String?,
    scope: CoroutineScope,
    questionnaireStore: EntityStore<QuestionnaireEntity> = egaDeps.anamnesis.questionnaireStore(),
    responseStore: EntityStore<ResponseEntity> = egaDeps.anamnesis.responseStore(),
    updateAnamnesisUseCase: UpdateAnamnesisUseCase = egaDeps.anamnesis.updateAnamnesisUseCase(),
    uploadAnamnesisUseCase: UploadAnamnesisUseCase = egaDeps.anamnesis.uploadAnamnesisUseCase(),
    getAndSaveUseCase: GetAndSaveResponseUseCase = egaDeps.anamnesis.getAndSaveResponseUseCase()
) : AnamnesisQuestionViewModel<AnamnesisSingleChoiceListEvents>(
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
     * Title of the last clicked item; a later loadData marks the first presentation with this
     * title as selected again.
     */
    private var selectedValue: String = ""

    /**
     * Filled during loading from the matching question; when it is empty, onNext ends the page
     * through onDataUpdated instead of opening the date page.
     */
    internal var combinedLinkId = ""

    private val _presentations: MutableStateFlow<List<AnamnesisSelectionListPresentation>> =
        MutableStateFlow(listOf<AnamnesisSelectionListPresentation>())
    val presentations: StateFlow<List<AnamnesisSelectionListPresentation>> =
        _presentations.asStateFlow()

    private val _isViewValid = MutableStateFlow(false)
    val isViewValid: StateFlow<Boolean> = _isViewValid.asStateFlow()

    init {
        // Loading starts at construction, so the flows hold an empty list and false until the
        // launched coroutine completes.
        loadData()
    }

    fun loadData() {
        launch {
            // Both steps run in sequence in the same coroutine, so the items are loaded only after
            // setupPage returns.
            setupPage()
            loadSelectableItems()
        }
    }

    private suspend fun loadSelectableItems() {
        val selectableItems = loadCurrentQuestions()
        val answers = loadAnswers()

        // A nested view always uses questionIdFromCombinedQuestion; otherwise questionId is used
        // and that value is the fallback only when questionId is null. For example, isNested
        // false, questionId null and "q1" from the combined question gives "q1".
        val questionIdForCheck = (if (isNested) null else questionId) ?: questionIdFromCombinedQuestion ?: ""
        combinedLinkId = selectableItems.firstOrNull { it.linkId == questionIdForCheck }?.combinedLinkId ?: ""

        // Answer values are deduplicated by valueString and sorted without regard to case using
        // Locale.ROOT, so the order does not follow the device language; "b", "A", "b" becomes
        // "A", "b". All null strings collapse into one entry, which sorts first.
        val mappedAnswers = answers.map { answer ->
            answer.copy(answerValues = answer.answerValues?.distinctBy { it.valueString }?.sortedBy { it.valueString?.toLowerCase(
                Locale.ROOT) })
        }
        // The mapper's objects are changed in place here to restore the remembered selection.
        val presentations =
            selectionListPresentationMapper.toPresentations(selectableItems).also { selectables ->
                selectables.firstOrNull { it.title == selectedValue }?.isSelected = true
            }

        val presentationsWithAddItem =
            selectionListPresentationMapper.addItemToPresentations(presentations, mappedAnswers, nestedSelectedItemTitle)
        // A nested view with a nestedTitle shows that title; every other case uses
        // selectedItemTitle when it is not blank. If neither applies, the current title is left
        // unchanged.
        val title = if (nestedTitle != null) {
            (if (isNested) nestedTitle else null) ?: selectedItemTitle.takeIfNotBlank()
        } else {
            selectedItemTitle.takeIfNotBlank()
        }
        title?.let { setTitle(it) }
        checkAndDisplayPresentations(presentationsWithAddItem)

    }

    private fun checkAndDisplayPresentations(presentations: List<AnamnesisSelectionListPresentation>) {
        // In a nested view only the items inside the nested containers are checked. The view is
        // valid if a container in that list has a selected item, or if any top-level presentation
        // is selected.
        val listForIsViewValid = if (this.isNested) presentations.filterIsInstance<AnamnesisSelectionListPresentation.NestedPresentation>()
            .flatMap { it.items } else presentations
        _presentations.value = presentations
        if (listForIsViewValid.filterIsInstance<AnamnesisSelectionListPresentation.NestedPresentation>().any { nested ->
                nested.items.any {
                    it.isSelected
                }
            } || indexOfSelectedItem != -1) {
            _isViewValid.value = true
        } else {
            _isViewValid.value = false
        }
    }

    /**
     * Looks only at top-level presentations and returns -1 when none is selected.
     */
    val indexOfSelectedItem
        get() = _presentations.value.indexOfFirst { it.isSelected }

    val isItemSelected
        get() = indexOfSelectedItem >= 0

    /**
     * An unknown title is ignored. Clearing the old top-level selection first keeps at most one
     * top-level item selected. Because the list reference never changes, presentations emits
     * nothing new and only isViewValid updates.
     */
    fun onItemClicked(title: String) {
        _presentations.value.find { it.title == title }?.let {
            selectedValue = title

            _presentations.value.find { it.isSelected }?.isSelected = false

            it.isSelected = true

            _isViewValid.value = true
        }
    }

    fun onAddItemButtonClicked() {
        eventNotifier {
            val events = this
            // The question id is passed only when the list holds at least one
            // SelectablePresentation.
            if(_presentations.value.any { it is AnamnesisSelectionListPresentation.SelectablePresentation }) {
                events.navigateToAddItem(questionId)
            } else {
                events.navigateToAddItem()
            }
        }
    }

    /**
     * Maps all selected items with the given id, including nested ones, to answer values.
     */
    private fun getAnswerValuesFor(id: String): List<AnswerValue> {
        // Selected items inside nested containers that carry the requested id.
        val selectedFromNested = _presentations.value.filterIsInstance<AnamnesisSelectionListPresentation.NestedPresentation>()
            .flatMap { nestedPresentation ->
                nestedPresentation.items.filter { it.isSelected  && it.id == id }.map { presentation ->
                    if (presentation.isAddItem) {
                        // Add-item entries become plain string values. All other entries become a
                        // Coding with fixed system and code values and the title as display.
                        AnswerValue(presentation.title)
                    } else {
                        AnswerValue(
                            valueCoding = listOf(
                                Coding(
                                    "System",
                                    "Code",
                                    display = presentation.title
                                )
                            )
                        )
                    }
                }
            }

        // Top-level matches come first and nested matches are appended after them.
        return _presentations.value.filter { it.isSelected && it.id == id }.map { presentation ->
            if(presentation.isAddItem) {
                AnswerValue(presentation.title)
            } else {
                AnswerValue(
                    valueCoding = listOf(
                        Coding(
                            "System",
                            "Code",
                            display = presentation.title
                        )
                    )
                )
            }
        } + selectedFromNested
    }

    fun onNext() {
        launch {
            // This is read before the store update so that the navigation choice below reflects
            // the loaded question.
            val setOfLinkId = combinedLinkId.isEmpty()
            updateCurrentAnswersInStore()
            eventNotifier {
                val events = this
                when {
                    // The branch order matters. A nested view always returns to its parent, even
                    // when nothing is selected, and passes the selected title or an empty string.
                    isNested -> {
                        // if nested will navigate back to parent selectionlist view
                        events.navigateBack(
                            selectedPresentation?.title ?: "", questionIdFromCombinedQuestion
                        )
                    }
                    isItemSelected -> {
                        if (setOfLinkId) {
                            onDataUpdated()
                        } else {
                            // The date page gets the question id with its third character
                            // increased by one, together with the selected item's title and id.
                            events.navigateToDate(
                                sectionId = sectionId ?: "",
                                questionId = questionId?.incrementFormId() ?: "",
                                selectedItemTitle = selectedPresentation?.title ?: "",
                                selectedLinkId = selectedPresentation?.id
                            )
                        }
                    }
                    else -> {
                        // Simply remove view if no new data has been set.
                        events.dismissScreen(false)
                    }
                }
            }
        }
    }

    /**
     * data update, check whether view should navigate to forward to next view
     * or navigate back to parent question view.
     */
    private fun onDataUpdated() {
        // In edit mode a page opened from a questions list (no form id) returns to it. A form's own page confirms
        // as the other pages do: in edit mode it uploads, otherwise the flow advances.
        if (isInEditMode.value && formId == null) {
            eventNotifier { navigateBack() }
        } else {
            onDataConfirmed()
        }
    }

    /**
     * Stores the current answers: they replace the previous answers if [overridePreviousAnswers] is set,
     * otherwise they update them unless the view is nested.
     */
    private suspend fun updateCurrentAnswersInStore() {
        // The questionnaire is loaded only to pass its version along with the answers.
        val questionnaire = questionnaireStore.load().awaitSingle()
        // Ids come from top-level presentations only, so a nested item is stored only when its id
        // matches a top-level id. Each distinct id yields one Answer.
        val answers = _presentations.value.map { it.id }.distinct().map {
            Answer(it, getAnswerValuesFor(it))
        }
        when {
            overridePreviousAnswers -> {
                setAnswer(answers, questionnaire.version)
            }
            isNested -> {
            }
            else -> {
                updateAnswer(answers, questionnaire.version)
            }
        }
    }

    /**
     * Top-level items come before the items of nested containers, so a selected top-level item
     * wins over a selected nested one.
     */
    private val selectedPresentation
        get() = _presentations.value
            .partition { it is AnamnesisSelectionListPresentation.NestedPresentation }
            .let { (nestedContainers, presentationsWithoutNestedContainers) ->
                presentationsWithoutNestedContainers.plus(
                    nestedContainers.filterIsInstance<AnamnesisSelectionListPresentation.NestedPresentation>()
                        .flatMap { it.items }
                )
            }.firstOrNull { it.isSelected }

    // Increments the digit at index 2 of the id.
    private fun String.incrementFormId(): String {
        val chars = toCharArray()
        // The character at index 2 must be a decimal digit, or toInt throws; for example "a01x"
        // becomes "a02x".
        chars[2] = Character.forDigit(chars[2].toString().toInt() + 1, NUMBER_BASE)
        return String(chars)
    }

    companion object {
        /**
         * The radix that Character.forDigit uses to turn the incremented value back into a
         * character.
         */
        const val NUMBER_BASE = 10
    }

}
