/*
 * Turns one AnamnesisDetailPresentation into a list row of the anamnesis detail screen, inside a
 * ViewBinding inflated through BindingViewHolder. The abstract base supplies the empty-state
 * toggle, the all-answers-empty test and margin-based layout params, and two nested holders use
 * them. MultipleAnswerValuesViewHolder lists each answer value as a deletable label.
 * SingleAnswerValueViewHolder shows one title and value row per answered question. Each bind first
 * clears the container, then shows either the empty view or content. Edits and deletions are only
 * passed on to the constructor callbacks, so the holders never change the presentation data.
 */
package com.ibm.health.ega.ui.anamnesis.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.ibm.ega.android.anamnesis.models.item.Answer
import com.ibm.ega.android.anamnesis.models.item.AnswerValue
import com.ibm.ega.android.anamnesis.models.item.Form
import com.ibm.ega.android.anamnesis.models.item.Question
import com.ibm.ega.android.anamnesis.models.item.QuestionnaireSection
import com.ibm.health.common.android.utils.BindingViewHolder
import com.ibm.health.ega.ui.anamnesis.display
import com.ibm.health.ega.ui.anamnesis.detail.presentation.AnamnesisDetailPresentation
import com.ibm.health.ega.ui.anamnesis.entryflow.components.selectionlist.presentation.AnamnesisSelectionListPresentationMapper
import com.ibm.health.ega.ui.databinding.EgaAnamnesisQuestionGroupEmptyBinding
import com.ibm.health.ega.ui.databinding.EgaAnamnesisQuestionMultipleAnswerValuesContainerBinding
import com.ibm.health.ega.ui.databinding.EgaAnamnesisQuestionSingleAnswerValueBinding
import com.ibm.health.ui.HuiLabelContainer
import com.ibm.health.ui.detailview.row.EgaDetailViewTextRow
import com.ibm.health.ui.util.getString
import com.ibm.health.ui.util.toDayMonthYearDate
import com.ibm.ibmhealth_ui_common.R

/**
 * The private constructor means only the two nested holders can extend this class. The inflater is
 * a binding's inflate reference, handed on unchanged to BindingViewHolder.
 */
abstract class AnamnesisDetailViewHolder<T : ViewBinding> private constructor(
    parent: ViewGroup,
    inflater: (LayoutInflater, ViewGroup, Boolean) -> T
) : BindingViewHolder<T>(parent, inflater) {

    /**
     * A recycled holder is bound again with other data, so each implementation sets every
     * visibility and listener in both branches and clears its container first.
     */
    abstract fun bind(detailPresentation: AnamnesisDetailPresentation)

    /**
     * Returns <code>true</code> if none of the answers has answer values,
     * which includes the case that there are no answers at all.
     */
    fun shouldShowEmptyView(detailPresentation: AnamnesisDetailPresentation) =
        detailPresentation.answers.filter { it.answerValues.isNullOrEmpty() }.size == detailPresentation.answers.size

    internal fun hideEmptyView(emptyBinding: EgaAnamnesisQuestionGroupEmptyBinding) {
        emptyBinding.egaAnamnesisQuestionGroupEmptyRoot.visibility = View.GONE
    }

    /**
     * The add button's listener is set again on each bind, so it always opens the section that is
     * currently bound rather than one from an earlier bind.
     */
    internal fun showEmptyView(
        emptyBinding: EgaAnamnesisQuestionGroupEmptyBinding,
        detailPresentation: AnamnesisDetailPresentation,
        onEditClickListener: (QuestionnaireSection) -> Unit
    ) {
        emptyBinding.egaAnamnesisQuestionGroupEmptyRoot.visibility = View.VISIBLE
        emptyBinding.egaAnamnesisQuestionGroupEmptyAddButton.setOnClickListener {
            onEditClickListener.invoke(detailPresentation.section)
        }
    }

    /**
     * Both margins are dimension resource ids, not pixels. getDimension returns pixels as a float,
     * and toInt truncates it. A null marginStart gives 0, and the end and bottom margins are
     * always 0. Each call returns a new params object, so no two child views share one.
     */
    fun getLayoutParams(marginStart: Int? = null, marginTop: Int): LinearLayout.LayoutParams {
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val marginStartPx = marginStart?.let { binding.root.context.resources.getDimension(it) }?.toInt() ?: 0
        val marginTopPx = binding.root.context.resources.getDimension(marginTop).toInt()
        layoutParams.setMargins(marginStartPx, marginTopPx, 0, 0)
        return layoutParams
    }

    /**
     * onDeleteClickListener receives the answer that owns a value together with that value.
     * onEditClickListener receives the bound section.
     */
    class MultipleAnswerValuesViewHolder(
        parent: ViewGroup,
        private val onDeleteClickListener: (Answer, AnswerValue) -> Unit,
        private val onEditClickListener: (QuestionnaireSection) -> Unit
    ) : AnamnesisDetailViewHolder<EgaAnamnesisQuestionMultipleAnswerValuesContainerBinding>(
        parent,
        EgaAnamnesisQuestionMultipleAnswerValuesContainerBinding::inflate
    ) {

        override fun bind(detailPresentation: AnamnesisDetailPresentation) {
            // Without this, label rows from the previously bound presentation would stay in the
            // reused container and pile up.
            binding.egaAnamnesisQuestionMultipleAnswerValuesContainer.removeAllViews()

            // The warning row is shown only when the section's additionalWarningText is neither
            // null nor empty. Otherwise it is set to GONE.
            if (hasSectionWarning(detailPresentation)) {
                binding.egaSectionWarningText.setTextOrHide(detailPresentation.section.additionalWarningText)
                binding.egaSectionWarningText.visibility = View.VISIBLE
            } else {
                binding.egaSectionWarningText.visibility = View.GONE
            }

            if (shouldShowEmptyView(detailPresentation)) {
                // In the empty state only the empty view's own add button should show, so the
                // header add button is hidden.
                binding.egaAnamnesisQuestionMultipleAnswerValuesContainerAddButton.visibility = View.GONE
                showEmptyView(
                    binding.egaAnamnesisQuestionGroupEmpty,
                    detailPresentation,
                    onEditClickListener
                )
            } else {
                hideEmptyView(binding.egaAnamnesisQuestionGroupEmpty)
                binding.egaAnamnesisQuestionMultipleAnswerValuesContainerAddButton.visibility = View.VISIBLE
                binding.egaAnamnesisQuestionMultipleAnswerValuesContainerAddButton.setOnClickListener {
                    onEditClickListener(detailPresentation.section)
                }
                // buildContent runs once per form in section order, so labels appear grouped by
                // form.
                detailPresentation.section.forms.forEach { form ->
                    buildContent(form, detailPresentation.answers, binding)
                }
            }
        }

        private fun hasSectionWarning(detailPresentation: AnamnesisDetailPresentation): Boolean =
            !detailPresentation.section.additionalWarningText.isNullOrEmpty()

        /**
         * Gathers the values of every answer whose linkId starts with the form's linkId, for
         * example form "f" with answers "f.1" and "f.2". They go into a set, so values that are
         * equal under AnswerValue's equals produce a single label. mutableSetOf keeps insertion
         * order, so labels follow answer order and then value order.
         */
        private fun buildContent(
            form: Form,
            answers: List<Answer>,
            containerBinding: EgaAnamnesisQuestionMultipleAnswerValuesContainerBinding
        ) {
            val builtAnswerValues = mutableSetOf<AnswerValue>()
            val builtAnswers = answers.filter { it.linkId.startsWith(form.linkId) }

            builtAnswers.forEach { builtAnswers ->
                builtAnswers.answerValues?.let { builtAnswerValues.addAll(it) }
            }

            builtAnswerValues.forEach { answerValue ->
                val layoutParams = getLayoutParams(marginTop = R.dimen.ega_grid_four_half)

                // For a dated value, the title prefers the first coding's display, then
                // valueString, for example "Ibuprofen" dated 2 March gives the title "Ibuprofen"
                // with the formatted date as its value. An undated value always uses display(),
                // and its label gets a null value.
                val planValue = if (answerValue.valueCoding?.firstOrNull()?.display != null && answerValue.valueDate != null) {
                    answerValue.valueCoding?.firstOrNull()?.display
                } else {
                    if (answerValue.valueString != null && answerValue.valueDate != null) {
                        answerValue.valueString
                    } else {
                        answerValue.display()
                    }
                }

                val labelContainer = buildLabelContainer(
                    binding.root.context,
                    planValue,
                    answerValue.valueDate?.toDayMonthYearDate()
                )

                // The owner is looked up in the full answers list, not only in the form's answers,
                // and the first match wins. If no answer contains the value, the delete icon is
                // still shown but gets no action.
                answers.firstOrNull { it.answerValues.orEmpty().contains(answerValue) }?.let { answer ->
                    labelContainer.setIconAction { onDeleteClickListener.invoke(answer, answerValue) }
                }

                containerBinding.egaAnamnesisQuestionMultipleAnswerValuesContainer.addView(
                    labelContainer,
                    layoutParams
                )
            }
        }

        private fun buildLabelContainer(
            context: Context,
            title: String?,
            value: String?
        ): HuiLabelContainer {
            // Every label gets the delete icon and its accessibility text. A null title becomes an
            // empty string.
            return HuiLabelContainer(context).apply {
                setTitle(title.orEmpty())
                setIcon(ContextCompat.getDrawable(context, com.ibm.health.ui.R.drawable.ega_common_delete))
                setIconActionDescription(R.string.hui_delete_button_a11y.getString())
                setValue(value)
            }
        }
    }

    /**
     * Shows one row per answered question and a single edit button that opens the whole section.
     * It has no delete action.
     */
    class SingleAnswerValueViewHolder(
        parent: ViewGroup,
        private val onEditClickListener: (QuestionnaireSection) -> Unit
    ) : AnamnesisDetailViewHolder<EgaAnamnesisQuestionSingleAnswerValueBinding>(
        parent,
        EgaAnamnesisQuestionSingleAnswerValueBinding::inflate
    ) {

        override fun bind(detailPresentation: AnamnesisDetailPresentation) {
            // Clears rows left over from an earlier bind, in the same way as the multiple-values
            // holder.
            binding.egaAnamnesisQuestionSingleAnswerValueContainer.removeAllViews()

            if (shouldShowEmptyView(detailPresentation)) {
                showEmptyView(
                    binding.egaAnamnesisQuestionGroupEmpty,
                    detailPresentation,
                    onEditClickListener
                )
                // In the empty state the empty view's add button replaces the edit button.
                binding.egaAnamnesisQuestionSingleAnswerValueEdit.visibility = View.GONE
            } else {
                hideEmptyView(binding.egaAnamnesisQuestionGroupEmpty)
                binding.egaAnamnesisQuestionSingleAnswerValueEdit.visibility = View.VISIBLE
                binding.egaAnamnesisQuestionSingleAnswerValueEdit.setOnClickListener {
                    onEditClickListener(detailPresentation.section)
                }
                // Forms whose questions are null are skipped. Rows are added in form order and
                // then question order.
                detailPresentation.section.forms.forEach { form ->
                    form.questions?.forEach { question ->
                        buildQuestionForSingleAnswerValue(question, detailPresentation)
                    }
                }
            }
        }

        /**
         * Answers are matched to the question by exact linkId, unlike the prefix match used for
         * multiple values. Only the first answer value is shown.
         */
        private fun buildQuestionForSingleAnswerValue(question: Question, detailPresentation: AnamnesisDetailPresentation) {
            val row = EgaDetailViewTextRow(binding.root.context)
            // A question with no matching answer, or with null or empty answer values, adds no row.
            detailPresentation.answers.find { it.linkId == question.linkId }?.let { answer ->
                answer.answerValues?.takeIf { it.isNotEmpty() }?.let { answerValues ->
                    val value = answerValues.first().display()
                    // The accessibility description is built from the same displayed value and the
                    // question's linkId.
                    row.setValueOrHide(
                        value = value,
                        contentDescription = AnamnesisSelectionListPresentationMapper.convertAnamnesisTitleToContentDescription(
                            title = value,
                            linkId = question.linkId
                        )
                    )

                    row.setTitleOrHide(question.title)
                    binding.egaAnamnesisQuestionSingleAnswerValueContainer.addView(
                        row,
                        getLayoutParams(marginTop = R.dimen.ega_grid_three)
                    )
                }
            }
            // This runs after every question, so the container is made visible even when no row
            // was added.
            binding.egaAnamnesisQuestionSingleAnswerValueContainer.visibility = View.VISIBLE
        }
    }
}
