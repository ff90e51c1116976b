/*
 * Turns one questionnaire section and its answers into a titled list of label/value rows for a
 * PDF. toPresentation first finds the overview title, then walks the forms in order and passes
 * each form's questions, with the answers to use, to createItemList. createItemList matches
 * answers to questions by linkId and picks labels through getTitle. Every row then passes through
 * addIfFilled, which keeps a row only if it carries a value, a label or an additional text. All
 * results go into one mutable list that is copied out at the end.
 */
package com.ibm.health.ega.ui.anamnesis.pdf.presentation

import com.ibm.ega.android.anamnesis.models.item.Answer
import com.ibm.ega.android.anamnesis.models.item.AnswerValue
import com.ibm.ega.android.anamnesis.models.item.Form
import com.ibm.ega.android.anamnesis.models.item.Question
import com.ibm.ega.android.anamnesis.models.item.QuestionType
import com.ibm.ega.android.anamnesis.models.item.QuestionnaireSection
import com.ibm.health.ega.ui.anamnesis.isEmpty

class AnamnesisPdfPresentationMapper {

    data class AnamnesisProperty(
        val label: String?,
        val content: AnswerValue,
        val additionalText: Pair<String?, String?>
    )

    fun toPresentation(
        section: QuestionnaireSection,
        answers: List<Answer>,
        yesString: String
    ): AnamnesisPdfPresentation {
        val anamnesisPdfPresentationItems = mutableListOf<AnamnesisProperty>()
        val formsSize = section.forms.size
        if (answers.isNotEmpty()) {
            // Title of the last form, kept only if that form is an overview form
            var overviewTitle: String? = null
            for (form in section.forms) {
                overviewTitle = if (form.overview == true) {
                    form.title
                } else {
                    null
                }
            }
            for ((index, form) in section.forms.withIndex()) {
                // In sections with several forms, the first form is treated as answered with yesString
                val items = form.questions?.let {
                    // Example: in a section with three forms, form 0 gets a single synthesized
                    // answer for its first question, while forms 1 and 2 are matched against the
                    // full answer list.
                    Pair(it, if (formsSize > 1 && index == 0) {
                        listOf(Answer(it.first().linkId ?: "", listOf(AnswerValue(yesString))))
                    } else {
                        answers
                    })
                }
                items?.let { createItemList(it, anamnesisPdfPresentationItems, form, formsSize, index, overviewTitle)}
            }
        } else {
            // With no answers at all, the section still yields a single "-" row, labelled with the
            // first form's title when the section has more than one form.
            anamnesisPdfPresentationItems.addAll(listOf(AnamnesisProperty(
                if (formsSize > 1) section.forms.first().title else null,
                AnswerValue(MINUS),
                Pair(null, null)
            )))
        }
        return AnamnesisPdfPresentation(
            section.title ?: "",
            anamnesisPdfPresentationItems.toList()
        )
    }

    private fun createItemList(
        item: Pair<List<Question>, List<Answer>?>,
        list: MutableList<AnamnesisProperty>,
        form: Form,
        formsSize: Int,
        indexForm: Int,
        overviewTitle:String?
    ) {
        item.first.forEachIndexed { index, question ->
            val title =
                question.getTitle(form, question, formsSize, indexForm, overviewTitle, index)

            var isItemInList = false
            // Only the first answer whose linkId matches the question is used; any later answer
            // with the same linkId is ignored.
            item.second?.firstOrNull { it.linkId == question.linkId }?.answerValues?.let { answers ->
                isItemInList = true
                // When an overview title is set, only the first value of a multi-value answer
                // carries the label, so the rest appear as unlabelled continuation rows.
                answers.forEachIndexed { index, answer ->
                    addIfFilled(
                        list, if (overviewTitle.isNullOrEmpty() || index == 0) title else null,
                        answer,
                        Pair(
                            question.additionalElementText,
                            question.additionalElementDescription
                        )
                    )
                }
            }
            // A question with no matching answer, or whose answer has null answerValues, gets a
            // "-" row when it has a non-empty title; with a null or empty title the value is null
            // instead.
            if (!isItemInList) {
                addIfFilled(list, title, AnswerValue(getDefaultValueString(title)), Pair(null, null))

            }
        }
    }

    /**
     * Picks the label for a question in three steps. The base label is the form title for inline
     * questions without their own title, or for questions with both additional element text and
     * description; otherwise it is the question's title. In later forms of a multi-form section,
     * the overview title replaces it. Example: in form 2 of 3, question 0 of a non-date type gets
     * overviewTitle, while question 1 gets null.
     */
    private fun Question.getTitle(
        form: Form,
        it: Question,
        formsSize: Int,
        indexForm: Int,
        overviewTitle: String?,
        index: Int
    ): String? {
        return (if (this.title == null && this.inline ||
            (this.additionalElementText != null) && this.additionalElementDescription != null
        ) {
            form.title
        } else it.title)
            .let { title ->
                if (formsSize > 1 && indexForm > 0) overviewTitle else title
            }
            .let { title ->
                if (formsSize > 1 && indexForm > 0 && (index > 0 || type == QuestionType.DATE)) {
                    null
                } else title
            }
    }

    private fun getDefaultValueString(title: String?): String? =
        if (title.isNullOrEmpty()) null else MINUS

    private fun addIfFilled(
        list: MutableList<AnamnesisProperty>,
        label: String?,
        property: AnswerValue,
        additionalText: Pair<String?, String?>
    ) {
        // Rows with neither a value, a label nor any additional text are dropped.
        if ((!isEmpty(property)) || label != null || additionalText.first != null || additionalText.second != null) {
            val anamnesisProperty = AnamnesisProperty(label, property, additionalText)
            list.add(anamnesisProperty)
        }
    }

    companion object {
        private const val MINUS = "-"
    }
}
