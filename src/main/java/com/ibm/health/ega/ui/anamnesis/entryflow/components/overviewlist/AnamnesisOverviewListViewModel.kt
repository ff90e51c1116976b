/*
 * Builds and maintains the list of already answered items shown on an anamnesis overview page, and
 * routes the add-item action to the right next screen. On creation it sets up the page and then
 * reads the stored response. It keeps answers whose linkId belongs to the current section, or
 * equals answerId, and turns each of their values into a deletable row. The rows are published
 * through overviewList, a state flow. Removing a row updates the stored value and then drops that
 * row from the flow, so the UI does not have to reload.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.components.overviewlist

import com.ibm.ega.android.anamnesis.models.item.Answer
import com.ibm.ega.android.anamnesis.models.item.AnswerValue
import com.ibm.ega.android.anamnesis.models.item.QuestionnaireSection
import com.ibm.health.ega.ui.anamnesis.entryflow.basic.AnamnesisQuestionViewModel
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.GetAndSaveResponseUseCase
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.UploadAnamnesisUseCase
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.response.UpdateAnamnesisUseCase
import com.ibm.health.ega.ui.anamnesis.store.QuestionnaireEntity
import com.ibm.health.ega.ui.anamnesis.store.ResponseEntity
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ui.util.toDayMonthYearDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.rx2.awaitSingle

class AnamnesisOverviewListViewModel(
    val answerId: String?,
    internal var canAddCustomItem: Boolean = false,
    internal var isCombined: Boolean,
    sectionId: String?,
    formId: String?,
    questionId: String?,
    scope: CoroutineScope,
    questionnaireStore: EntityStore<QuestionnaireEntity> = egaDeps.anamnesis.questionnaireStore(),
    responseStore: EntityStore<ResponseEntity> = egaDeps.anamnesis.responseStore(),
    updateAnamnesisUseCase: UpdateAnamnesisUseCase = egaDeps.anamnesis.updateAnamnesisUseCase(),
    uploadAnamnesisUseCase: UploadAnamnesisUseCase = egaDeps.anamnesis.uploadAnamnesisUseCase(),
    getAndSaveUseCase: GetAndSaveResponseUseCase = egaDeps.anamnesis.getAndSaveResponseUseCase()
) : AnamnesisQuestionViewModel<AnamnesisOverviewListEvents>(
    sectionId = sectionId,
    formId = formId,
    questionId = questionId,
    scope,
    questionnaireStore,
    responseStore,
    updateAnamnesisUseCase,
    uploadAnamnesisUseCase,
    getAndSaveUseCase
) {
    /**
     * Backing state for overviewList; it starts empty, so observers see no rows until loadAnswers
     * has completed.
     */
    private val _overviewList =
        MutableStateFlow<List<AnamnesisOverviewListPresentation>>(emptyList())

    val overviewList: StateFlow<List<AnamnesisOverviewListPresentation>> =
        _overviewList.asStateFlow()

    init {
        // setupPage runs first so the title and subtitle are set before the rows arrive.
        // loadAnswers starts its own coroutine, so it returns before the rows are loaded.
        launch {
            setupPage()
            loadAnswers()
        }
    }

    /**
     * With one form or none, the section title is used. With several forms, the first form whose
     * overview flag is true supplies the title and subtitle. For example, three forms with
     * overview form "Allergies" give the title "Allergies". If no form has the flag, the subtitle
     * is cleared and the section title is used.
     */
    override fun checkAndSetTextForTitleAndSubTitle(section: QuestionnaireSection) {
        section.forms.firstOrNull { it.overview ?: false }?.let {
            val title: String = it.title ?: ""
            val subtitle: String = it.description ?: ""

            if (section.forms.size > 1) {
                setSubtitle(subtitle)
            }
            if (section.forms.size <= 1) {
                setTitle(section.title ?: "")
            } else {
                setTitle(title)
            }
        } ?: run {
            if (section.forms.size > 1) {
                setSubtitle("")
            }
            setTitle(section.title ?: "")
        }
    }

    fun loadAnswers() {
        launch {
            val response = responseStore.load().awaitSingle()
            // A response without an answers list makes this coroutine fail with an
            // IllegalStateException, and the list stays as it was.
            val answers = response.responseResource.answers ?: error("answer not found")
            val sectionId = sectionId
            // When sectionId is null the prefix is empty, so every answer with values matches.
            // Answers whose value list is null or empty are dropped.
            val mappedAnswers = answers
                .filter { (it.linkId.startsWith(sectionId ?: "") || it.linkId == answerId) && !it.answerValues.isNullOrEmpty() }

            _overviewList.value = mappedAnswers.toOverviewPresentation()
        }
    }

    fun onAddItemClicked() {
        launch {
            // Combined pages always go to the single-selection list. Otherwise the custom-item
            // screen opens only when canAddCustomItem is true, and in every other case the view
            // simply navigates back.
            if (isCombined)
                navigateToSingleSelection()
            else
                if (canAddCustomItem) navigateToAddItem() else eventNotifier {
                    navigateBack()
                }
        }
    }

    private suspend fun navigateToAddItem() {
        val questionnaire = questionnaireStore.load().awaitSingle()
        val section = questionnaire.sections.find { it.linkId == sectionId }
        // The section needs at least two forms, because get throws if SELECTION_LIST_FORM_INDEX is
        // out of range. A missing section gives a null question id instead.
        val formSelectedList = section?.forms?.get(SELECTION_LIST_FORM_INDEX)
        val addItemQuestionId =
            formSelectedList?.questions?.firstOrNull()?.linkId
        eventNotifier {
            navigateToAddCustomItem(
                questionLinkId = addItemQuestionId,
            )
        }
    }

    private suspend fun navigateToSingleSelection() {
        val questionnaire = questionnaireStore.load().awaitSingle()
        val section = questionnaire.sections.find { it.linkId == sectionId }
        val formSelectedList = section?.forms?.get(SELECTION_LIST_FORM_INDEX)
        // Unlike navigateToAddItem, first() throws if the selection form has no questions.
        val singleSelectionQuestion = formSelectedList?.questions?.first()
        eventNotifier {
            navigateToSingleSelectionList(
                sectionId = sectionId,
                formId = formSelectedList?.linkId,
                questionId = singleSelectionQuestion?.linkId,
            )
        }
    }

    fun removeAnswer(item: AnamnesisOverviewListPresentation.DeleteItemPresentation, position: Int) {
        launch {
            val questionnaire = questionnaireStore.load().awaitSingle()
            val linkId = item.id
            val version = questionnaire.version
            // The version is loaded from the questionnaire before removeValue is called. The item
            // is then removed from the in-memory list by equality, and minus drops only the first
            // matching row.
            removeValue(linkId, version, position)
            _overviewList.value = overviewList.value.minus(item)
        }
    }

    private fun List<Answer>.toOverviewPresentation(): List<AnamnesisOverviewListPresentation> =
        mutableListOf<AnamnesisOverviewListPresentation>()
            .addAnswerDeleteItemPresentationTo(this)

    private fun MutableList<AnamnesisOverviewListPresentation>.addAnswerDeleteItemPresentationTo(answers: List<Answer>): List<AnamnesisOverviewListPresentation> {
        // associateBy keeps only the last answer for each duplicated linkId. Every value of that
        // answer becomes a row, and values that yield null are skipped.
        answers.associateBy { it.linkId }
            .forEach { (linkId, answer) ->
                answer.answerValues?.forEach { answerValue ->
                    val item = answerValue.createDeleteItemFromAnswerValue(
                        linkId,
                        answerValue.valueDate?.toDayMonthYearDate()
                    )
                    if (item != null) {
                        add(item)
                    }
                }
            }

        return this
    }

    /**
     * creating a genral ui representation of an answervalue
     */
    private fun AnswerValue.createDeleteItemFromAnswerValue(
        answerId: String,
        date: String?
    ): AnamnesisOverviewListPresentation? {
        // Local copies let the when branches smart-cast the nullable properties.
        val valueString = valueString
        val valueCoding = valueCoding
        return when {
            // A string value takes priority over a coding. A coding shows only the display text of
            // its first entry, or an empty string if there is none. A missing date becomes an
            // empty string.
            valueString != null -> AnamnesisOverviewListPresentation.DeleteItemPresentation(
                answerId, valueString, date ?: ""
            )
            valueCoding != null -> AnamnesisOverviewListPresentation.DeleteItemPresentation(
                answerId, valueCoding.firstOrNull()?.display ?: "", date ?: ""
            )
            else -> null
        }
    }

    companion object {
        /**
         * Position of the selection-list form within a section's forms, used by both navigation
         * paths.
         */
        private const val SELECTION_LIST_FORM_INDEX = 1
    }
}
