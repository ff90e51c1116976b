/*
 * Turns anamnesis questions and saved answers into the rows of a selection list, either plain
 * selectable rows or nested groups of them. toPresentations builds the rows from question options,
 * recursing through createAndMapToNestedPresentation when an inline option points at another
 * question. answersToPresentations and addItemToPresentations take a list already built and return
 * a new one: they set selection flags and append each answer's free-text values as add-item rows,
 * both inside nested groups and after the list. Rows are matched to answers by id against
 * Answer.linkId and by title against the strings from getTitleFromAnswers.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.components.selectionlist.presentation

import com.ibm.ega.android.anamnesis.models.item.Answer
import com.ibm.ega.android.anamnesis.models.item.AnswerValue
import com.ibm.ega.android.anamnesis.models.item.Question
import com.ibm.ega.android.anamnesis.models.item.QuestionType
import com.ibm.ega.android.communication.models.items.Coding
import com.ibm.health.ega.ui.anamnesis.entryflow.components.selectionlist.presentation.AnamnesisSelectionListPresentation.NestedPresentation
import com.ibm.health.ega.ui.anamnesis.entryflow.components.selectionlist.presentation.AnamnesisSelectionListPresentation.SelectablePresentation
import com.ibm.health.ega.ui.medicalId.entryflow.bloodlist.BloodType
import com.ibm.health.ega.ui.medicalId.entryflow.bloodlist.BloodType.Companion.getContentDescription

class AnamnesisSelectionListPresentationMapper {

    fun toPresentations(
        questions: List<Question>?,
        questionCoding: String? = null
    ): List<AnamnesisSelectionListPresentation> {
        // A null question list yields an empty list rather than failing.
        if (questions == null) return emptyList()
        // With questionCoding given, only the question whose linkId equals it is kept. Otherwise
        // only the first single- or multi-choice question with options survives. Example:
        // questions A (no options), B (single choice with options) and C (multi choice) give rows
        // for B alone.
        return questions.filter {
            when {
                questionCoding != null -> questionCoding == it.linkId
                it.options != null -> it.linkId == getFirstMatchingQuestion(
                    questions
                )?.linkId
                else -> false
            }
        }.flatMap { question ->
            question.options?.map { codingOption ->
                when {
                    // An inline option without a version becomes a plain row keyed by the
                    // question's linkId.
                    question.inline && codingOption.version == null ->
                        createAndMapToSelectablePresentation(
                            id = question.linkId,
                            title = codingOption.display ?: ""
                        )
                    // An inline option with a version becomes a nested group whose id is that
                    // version; its rows come from the question whose linkId equals the version.
                    question.inline ->
                        createAndMapToNestedPresentation(
                            questions = questions,
                            title = codingOption.display ?: "",
                            id = codingOption.version ?: ""
                        )
                    else ->
                        createAndMapToSelectablePresentation(
                            id = question.linkId,
                            title = codingOption.display ?: ""
                        )
                }
            } ?: emptyList()
        }
    }

    fun answersToPresentations(
        presentations: List<AnamnesisSelectionListPresentation>,
        answers: List<Answer>
    ): List<AnamnesisSelectionListPresentation> {
        val mappedPresentations = presentations.map { presentation ->
            when (presentation) {
                is AnamnesisSelectionListPresentation.SelectablePresentation -> {
                    with(presentation) {
                        // A row is selected when any answer for its id resolves to the same title.
                        val markSelected = getTitleFromAnswers(answers, id).contains(title)
                        copy(isSelected = markSelected)
                    }
                }
                is AnamnesisSelectionListPresentation.NestedPresentation -> {
                    with(presentation) {
                        val previousSelectedItems = getTitleFromAnswers(answers, id)
                        val isSelectedState: (SelectablePresentation) -> Boolean =
                            { previousSelectedItems.contains(it.title) }
                        val subPresentations: List<AnamnesisSelectionListPresentation> = items.map {
                            // Nested items are expected to be SelectablePresentation; the
                            // unchecked cast throws for any other type.
                            with(it as SelectablePresentation) {
                                copy(isSelected = isSelectedState(it))
                            }
                        } + addItemAnswersToPresentation(this.id, answers)
                        copy(items = subPresentations)
                    }
                }
            }
        }
        // Free-text answers keyed by the first non-nested row's id are appended after the whole
        // list and marked selected when their title matches. If every row is nested, nothing is
        // appended.
        return mappedPresentations +
                presentations
                    .firstOrNull { it !is NestedPresentation }
                    ?.let {
                        addItemAnswersToPresentation(
                            id = it.id,
                            answers = answers,
                            answersShouldBeMarkedAsSelected = true
                        )
                    }.orEmpty()
    }

    fun addItemToPresentations(
        presentations: List<AnamnesisSelectionListPresentation>,
        answers: List<Answer>,
        nestedSelectedItem: String? = null
    ): List<AnamnesisSelectionListPresentation> {
        val mappedPresentations = presentations.map {
            when (it) {
                is AnamnesisSelectionListPresentation.SelectablePresentation -> it.copy()
                is AnamnesisSelectionListPresentation.NestedPresentation -> {
                    // Only the nested row whose title equals nestedSelectedItem is selected; a
                    // null nestedSelectedItem clears every nested selection.
                    val presentationAndItems = it.items.map { subPresentation ->
                        val selectablePresentation = subPresentation as SelectablePresentation
                        selectablePresentation.copy(
                            isSelected = selectablePresentation.title == nestedSelectedItem
                        )
                    } + addItemAnswersToPresentation(it.id, answers)
                    it.copy(items = presentationAndItems)
                }
            }
        }

        // Unlike answersToPresentations, the trailing add-item rows here are never marked
        // selected.
        val items = presentations
            .firstOrNull { it !is AnamnesisSelectionListPresentation.NestedPresentation }
            ?.let {
                addItemAnswersToPresentation(
                    answers = answers,
                    id = it.id
                )
            }.orEmpty()
        return mappedPresentations + items
    }

    private fun createAndMapToSelectablePresentation(
        id: String,
        title: String,
        isAddItem: Boolean = false
    ) =
        SelectablePresentation(
            id = id,
            title = title,
            isAddItem = isAddItem,
            contentDescription = convertAnamnesisTitleToContentDescription(
                title = title,
                linkId = id
            )
        )

    /**
     * Recursion goes one level per version link, since the nested call filters by questionCoding.
     */
    private fun createAndMapToNestedPresentation(
        questions: List<Question>?,
        title: String,
        id: String
    ) = NestedPresentation(
        title = title,
        id = id,
        items = toPresentations(
            questionCoding = id,
            questions = questions
        )
    )

    private fun addItemAnswersToPresentation(
        id: String,
        answers: List<Answer>,
        answersShouldBeMarkedAsSelected: Boolean = false
    ): List<AnamnesisSelectionListPresentation> {
        // Titles are computed once so each add-item row's selection is a list lookup.
        val selectedItems = getTitleFromAnswers(answers, id)

        return answers.filter { it.linkId == id }.flatMap { answer ->
            with(answer) {
                // Only valueString entries produce rows, one per string; values holding only a
                // coding are skipped.
                this.answerValues.orEmpty().mapNotNull { it.valueString }.map { anamnesisTitle ->
                    SelectablePresentation(
                        id = this.linkId,
                        title = anamnesisTitle,
                        isSelected = answersShouldBeMarkedAsSelected &&
                            selectedItems.contains(anamnesisTitle),
                        isAddItem = true,
                        contentDescription = convertAnamnesisTitleToContentDescription(
                            title = anamnesisTitle,
                            linkId = answer.linkId
                        )
                    )
                }
            }
        }
    }

    private fun getTitleFromAnswers(
        answers: List<Answer>,
        presentationId: String
    ) = answers
        .filter { it.linkId == presentationId }
        .flatMap { it.answerValues.orEmpty() }
        .map { answerValue ->
            val codingDisplay = answerValue.valueCoding?.firstOrNull()?.display
            // The first coding's display takes precedence over valueString. A value with neither
            // contributes an empty string, which matches rows with an empty title.
            if (codingDisplay != null) {
                codingDisplay
            } else {
                answerValue.valueString.orEmpty()
            }
        }

    companion object {

        private const val BLOOD_TYPE_QUESTION_ID = "1.1.13"

        /**
         * Only the blood type question gets a content description, taken from the BloodType parsed
         * from the title. Other link ids and unrecognised titles give null.
         */
        fun convertAnamnesisTitleToContentDescription(title: String?, linkId: String) =
            when (linkId) {
                BLOOD_TYPE_QUESTION_ID -> BloodType.from(title)?.let {
                    it.getContentDescription()
                }
                else -> null
            }

        /**
         * Returns null when no question qualifies; toPresentations then keeps no question unless
         * one has a null linkId.
         */
        private fun getFirstMatchingQuestion(existingQuestions: List<Question>) =
            existingQuestions.firstOrNull {
                it.options != null && (
                    it.type == QuestionType.SINGLE_CHOICE ||
                        it.type == QuestionType.MULTI_CHOICE
                    )
            }
    }
}
