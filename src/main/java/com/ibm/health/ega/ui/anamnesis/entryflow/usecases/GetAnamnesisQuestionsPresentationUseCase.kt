/*
 * Builds the list rows shown for one section of the anamnesis questionnaire. It pairs the stored
 * questionnaire with the stored response, collects the questions of the chosen section and keeps
 * only the answers that belong to them. It then turns each question into a presentation item that
 * matches its type. The response default needs the questionnaire's version, so the questionnaire
 * must be loaded first.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.usecases

import androidx.annotation.StringRes
import com.ibm.ega.android.anamnesis.models.item.Answer
import com.ibm.ega.android.anamnesis.models.item.Question
import com.ibm.ega.android.anamnesis.models.item.QuestionType
import com.ibm.ega.android.anamnesis.models.item.QuestionnaireResponseResource
import com.ibm.ega.android.communication.models.items.Coding
import com.ibm.ega.android.communication.models.items.Reference
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.anamnesis.entryflow.questionslist.AnamnesisQuestionsListPresentation
import com.ibm.health.ega.ui.anamnesis.entryflow.questionslist.AnamnesisQuestionsListViewModel.Option
import com.ibm.health.ega.ui.anamnesis.store.QuestionnaireEntity
import com.ibm.health.ega.ui.anamnesis.store.ResponseEntity
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ui.HuiFsOptionPicker
import com.ibm.health.ui.util.getString
import io.reactivex.Maybe
import io.reactivex.Single

class GetAnamnesisQuestionsPresentationUseCase(
	@StringRes private val yesOption: Int,
	@StringRes private val noOption: Int,
	private val questionnaireStore: EntityStore<QuestionnaireEntity>,
	private val responseResponseStore: EntityStore<ResponseEntity> ) {

	fun execute(currentSectionId: String): Maybe<List<AnamnesisQuestionsListPresentation>> {

		// The flatMap result selector pairs the questionnaire with its response. The response
		// store is read only after the questionnaire is available, because its default response
		// references `questionnaire.version`.
		return questionnaireStore.loadOrInitialize(
			Single.just(QuestionnaireEntity.EMPTY)
		).toObservable().flatMap({ questionnaire: QuestionnaireEntity ->
			responseResponseStore.loadOrInitialize(
				Single.just(
					ResponseEntity(
						QuestionnaireResponseResource.create(
							Reference(
								questionnaire.version
							)
						)
					)
				)
			).toObservable()
		}, { questionnaire: QuestionnaireEntity, response: ResponseEntity ->
			Pair(questionnaire, response)
		}).singleOrError()
			.toMaybe().map {
			// Questions are gathered from every form of the matching section, in form order. If no
			// section has `currentSectionId`, the list stays empty and the result is an empty
			// list.
			val allQuestions = mutableListOf<Question>()
			it.first.sections
				.find { section ->
					section.linkId == currentSectionId
				}?.forms?.forEach { form ->
					(form.questions ?: emptyList()).forEach { question ->
						allQuestions.add(question)
					}
				}
			// A null answer list counts as empty. Answers are narrowed to this section's questions
			// by linkId.
			val answers = it.second.responseResource.answers ?: emptyList()
			questionsToListPresentation(allQuestions, answers.filter { answer ->
				allQuestions.any { question ->
					question.linkId == answer.linkId
				}
			})
		}
	}

	/**
	 * Each question is matched to the first answer with the same linkId. Question types not
	 * handled below are logged and skipped, so the result can be shorter than `questionsList`.
	 */
	internal fun questionsToListPresentation(
		questionsList: List<Question>,
		answers: List<Answer>
	): List<AnamnesisQuestionsListPresentation> {

		val questionnaireListPresentation = mutableListOf<AnamnesisQuestionsListPresentation>()

		questionsList.forEach { question ->
			val answer = answers.find { it.linkId == question.linkId }

			when (question.type) {

				QuestionType.STRING -> {
					questionnaireListPresentation.add(
						AnamnesisQuestionsListPresentation.StringItemPresentation(
							question.linkId,
							question.title ?: "",
							answer?.answerValues?.firstOrNull()?.valueString,
							question.keyboardInputType
						)
					)
				}

				// The selected index is the position of the answered string among the option
				// texts. `indexOf` returns -1 when no option equals it, for example when there is
				// no answer.
				QuestionType.SINGLE_CHOICE_ROW -> {
					questionnaireListPresentation.add(
						AnamnesisQuestionsListPresentation.OptionPickerItemPresentation(
							question.linkId,
							question.title ?: "",
							toOptions(question.options),
							// no selection index when the question has no options at all
							question.options?.let { options ->
								toOptions(options).indexOf(
									Option(
										(answer?.answerValues?.firstOrNull()?.valueString ?: "")
									)
								)
							}
						)
					)
				}

				QuestionType.DATE -> {
					questionnaireListPresentation.add(
						AnamnesisQuestionsListPresentation.DateItemPresentation(
							question.linkId,
							question.title ?: "",
							answer?.answerValues?.firstOrNull()?.valueDate
						)
					)
				}

				QuestionType.SINGLE_CHOICE -> {
					// The string value is preferred, then the display of the first coding, else an
					// empty string. With no answer value at all, a single space is used instead.
					val displayText = answer?.answerValues?.firstOrNull()?.let { value ->
						value.valueString ?: value.valueCoding?.firstOrNull()?.display ?: ""
					} ?: " "

					questionnaireListPresentation.add(
						AnamnesisQuestionsListPresentation.SingleChoiceItemPresentation(
							question.linkId,
							question.title.orEmpty(),
							displayText
						)
					)
				}

				// Yes/no questions reuse the option picker with the two localized texts. The
				// answer string is compared against them, so index 0 means yes, 1 means no and -1
				// means no match.
				QuestionType.BOOLEAN -> {
					val booleanOptions = listOf<HuiFsOptionPicker.EgaFsOption>(
						Option(yesOption.getString()),
						Option(noOption.getString())
					)
					questionnaireListPresentation += AnamnesisQuestionsListPresentation.OptionPickerItemPresentation(
						question.linkId,
						question.title.orEmpty(),
						booleanOptions,
						booleanOptions.indexOf(
							Option(
								answer?.answerValues
									?.firstOrNull()?.valueString.orEmpty()
							)
						)
					)
				}

				else -> Lumber.e("Unknown QuestionType passed to AnamnesisQuestionsList")

			}

		}

		return questionnaireListPresentation
	}

	/**
	 * Keeps the order of the codings and uses an empty text for a missing display. A null list
	 * gives an empty list.
	 */
	private fun toOptions(options: List<Coding>?): List<HuiFsOptionPicker.EgaFsOption> {
		val mapped = mutableListOf<HuiFsOptionPicker.EgaFsOption>()
		options?.forEach { option -> mapped.add(Option(option.display ?: "")) }
		return mapped
	}

}
