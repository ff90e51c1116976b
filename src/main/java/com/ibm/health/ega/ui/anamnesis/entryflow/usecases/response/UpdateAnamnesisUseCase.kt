/*
 * Edits the answer list of the questionnaire response kept in an EntityStore<ResponseEntity>. Each
 * public method loads the stored entity, or seeds one whose response is created from
 * Reference(version). It copies the answer list into a mutable list, treating null as empty, and
 * runs one private helper on that copy. It then writes the changed response back through
 * responseStore.update. Answers are matched by linkId, and an edited answer is removed and added
 * again, so it ends up last in the list. deleteAll hands removal of the stored entity to the
 * store.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.usecases.response

import com.ibm.ega.android.anamnesis.models.item.Answer
import com.ibm.ega.android.anamnesis.models.item.AnswerValue
import com.ibm.ega.android.anamnesis.models.item.QuestionnaireResponseResource
import com.ibm.ega.android.communication.models.items.Reference
import com.ibm.health.ega.ui.anamnesis.store.ResponseEntity
import com.ibm.health.ega.ui.common.persistence.EntityStore
import io.reactivex.Completable
import io.reactivex.Single

/**
 * [UpdateAnamnesisUseCase] is using the [responseStore] abstraction to save an [QuestionnaireResponseResource]
 * The methods do modify the [ResponseEntity] or a [QuestionnaireResponseResource]
 */
class UpdateAnamnesisUseCase(
        /**
         * Retrieves  and updates the stored [QuestionnaireResponseResource]
         */
        private val responseStore: EntityStore<ResponseEntity>
) {

    /**
     * Updates an answer based on a [QuestionnaireItemResourceModel.linkId]
     * Each answer is a String with a code. e.g. A | B | C
     * A new answer will be added to a list of answer
     */
    fun updateQuestion(answers: List<Answer>, version: String?): Single<ResponseEntity> {
        // The seed entity only matters when loadOrInitialize finds nothing stored, and version
        // affects nothing but that seed.
        return responseStore.loadOrInitialize(Single.just(ResponseEntity(QuestionnaireResponseResource.create(Reference(version)))))
                .map { responseEntity ->
                    val response = responseEntity.responseResource
                    val updatedAnswerValues = response.answers
                            ?: emptyList()

                    val processedItems = updatedAnswerValues
                            .toMutableList()
                            .also { list ->
                                answers.map {
                                    // map is called only for its side effect. Answers are applied
                                    // in order to the same list, so two incoming answers with one
                                    // linkId are merged with each other as well.
                                    updateAnswer(list, it)
                                }
                            }
                    // copy keeps every other field of the stored response and swaps only the
                    // answer list; the update lambda below puts this whole resource in place of
                    // the one on the entity it is given.
                    response.copy(answers = processedItems)
                }.flatMap { response -> responseStore.update { entity -> entity.copy(responseResource = response) } }
    }

    /**
     * Where updateQuestion merges new values with stored ones, this replaces the stored values of
     * each matching answer. An answer whose first value has neither a non-empty valueString nor a
     * non-empty display on its first coding is dropped, which is how an answer gets cleared.
     */
    fun setAnswer(answers: List<Answer>, version: String?): Single<ResponseEntity> {
        return responseStore.loadOrInitialize(Single.just(ResponseEntity(QuestionnaireResponseResource.create(Reference(version)))))
                .map { responseEntity ->
                    val response = responseEntity.responseResource
                    val updatedAnswerValues = response.answers
                            ?: emptyList()

                    val processedItems = updatedAnswerValues
                            .toMutableList()
                            .also { list ->
                                answers.map {
                                    // For example, stored A with [x] and incoming A with [y] gives
                                    // A with [y], while incoming A with [] removes A from the
                                    // list.
                                    replaceAnswer(list, it)
                                }
                            }
                    response.copy(answers = processedItems)
                }.flatMap { response -> responseStore.update { entity -> entity.copy(responseResource = response) } }
    }

    /**
     * Removes a value equal to answerValue from the answer whose linkId is id, and drops the
     * answer once it has no values left.
     */
    fun removeValueFromAnswer(id: String, version: String?, answerValue: AnswerValue): Single<ResponseEntity> {
        return responseStore.loadOrInitialize(Single.just(ResponseEntity(QuestionnaireResponseResource.create(Reference(version)))))
                .map { responseEntity ->
                    val response = responseEntity.responseResource
                    val updatedAnswerValues = response.answers
                            ?: emptyList()

                    val processedItems = updatedAnswerValues
                            .toMutableList()
                            .also { list ->
                                removeValue(list, id, answerValue)
                            }
                    response.copy(answers = processedItems)
                }.flatMap { response -> responseStore.update { entity -> entity.copy(responseResource = response) } }
    }

    /**
     * position indexes the answer's flattened values. An index out of range makes removeAt throw,
     * map turns that into an error of the returned Single, and update is never reached.
     */
    fun removeValueFromAnswer(id: String, version: String?, position: Int): Single<ResponseEntity> {
        return responseStore.loadOrInitialize(Single.just(ResponseEntity(QuestionnaireResponseResource.create(Reference(version)))))
                .map { responseEntity ->
                    val response = responseEntity.responseResource
                    val updatedAnswerValues = response.answers
                            ?: emptyList()

                    val processedItems = updatedAnswerValues
                            .toMutableList()
                            .also { list ->
                                removeValue(list, id, position)
                            }
                    response.copy(answers = processedItems)
                }.flatMap { response -> responseStore.update { entity -> entity.copy(responseResource = response) } }
    }

    /**
     * Removes an answer based on the [QuestionnaireItemResourceModel.linkId]
     */
    fun removeAnswer(id: String): Single<ResponseEntity> {
        // The seed uses Reference() with no version, because this method takes none.
        return responseStore.loadOrInitialize(Single.just(ResponseEntity(QuestionnaireResponseResource.create(Reference()))))
                .map { responseEntity ->
                    val response = responseEntity.responseResource
                    val removableAnswer = response.answers
                            ?: emptyList()

                    val strippedItems = removableAnswer
                            .toMutableList()
                            .also { list ->
                                removeAnswerByID(list, id)
                            }
                    response.copy(answers = strippedItems)
                }
                .flatMap { response -> responseStore.update { entity -> entity.copy(responseResource = response) } }
    }

    fun deleteAll(): Completable {
        return responseStore.remove()
    }

    private fun removeValue(answers: MutableList<Answer>, id: String, position: Int): List<Answer> {
        // If no answer has linkId id, the list is returned unchanged.
        answers.find { it.linkId == id }?.let { answer ->
            val updatedAnswer = answer.let {
                flattenList(mutableListOf(it.answerValues)).toMutableList().let { values ->
                    values.removeAt(position)

                    // The old entry is removed before the copy is made, so adding the copy below
                    // can't leave two entries for the same linkId.
                    answers.remove(answer)
                    answer.copy(answerValues = values)
                }
            }
            // values is a list here and never null, so only emptiness counts. For example, [x]
            // with position 0 leaves [], and the answer is not added back.
            if (updatedAnswer.answerValues.isNullOrEmpty().not()) {
                answers.add(updatedAnswer)
            }
        }
        return answers.toList()
    }

    private fun removeValue(answers: MutableList<Answer>, id: String, answerValue: AnswerValue): List<Answer> {
        answers.find { it.linkId == id }?.let { answer ->
            val updatedAnswer = answer.let {
                // remove drops only the first value equal to answerValue. If none matches, the
                // answer is still taken out and added back, which moves it to the end.
                flattenList(mutableListOf(it.answerValues)).toMutableList().let { values ->
                    values.remove(answerValue)

                    answers.remove(answer)
                    answer.copy(answerValues = values)
                }
            }
            if (updatedAnswer.answerValues.isNullOrEmpty().not()) {
                answers.add(updatedAnswer)
            }
        }
        return answers.toList()
    }

    /**
     * The func updates an [answer] in a list of [answers]
     *      * [answers] is a MutableList to ensure that we are able to remove all elements and to get access to the last answer
     *      * [answer] is a single answer  like A |B
     *      * returns an updated list of answers
     */
    internal fun updateAnswer(answers: MutableList<Answer>, answer: Answer): List<Answer> {
        // New values come first, then stored ones, with no de-duplication. Stored [x] with
        // incoming [y] gives [y, x], and incoming [x] gives [x, x]. A null value list counts as
        // empty.
        val updatedAnswer = answers
                .find { it.linkId == answer.linkId }
                ?.let { storedAnswer ->
                    // copy the valueCoding to the updated answers
                    val updatedAnswerValues = flattenList(mutableListOf(answer.answerValues) + mutableListOf(storedAnswer.answerValues))
                    answers.remove(storedAnswer)
                    // The copy is of the incoming answer, so its fields other than answerValues
                    // replace the stored ones.
                    answer.copy(answerValues = updatedAnswerValues)
                }
        // Found or not, the answer is added at the end of the list.
        answers.add(updatedAnswer ?: answer)
        return answers.toList()
    }

    internal fun replaceAnswer(answers: MutableList<Answer>, answer: Answer): List<Answer> {
        // Here the copy is of the stored answer, so its other fields stay and only answerValues
        // come from the incoming answer. With no stored match, the incoming answer is added as it
        // is, still subject to the check in addAnswer.
        val replacedAnswer = findAndRemoveAnswer(answers, answer)?.copy(answerValues = flattenList(mutableListOf(answer.answerValues)))
        return addAnswer(answers, replacedAnswer ?: answer)
    }

    private fun findAndRemoveAnswer(answers: MutableList<Answer>, answer: Answer): Answer? {
        val existingAnswer = answers.find {
            it.linkId == answer.linkId
        }
        if (existingAnswer != null) {
            // Only the first answer with a matching linkId is removed.
            answers.remove(existingAnswer)
        }
        return existingAnswer
    }

    private fun removeAnswerByID(answers: MutableList<Answer>, id: String): Boolean? {
        // Returns null when no answer has the id, and otherwise the result of remove; the callers
        // here don't use it.
        return answers.find { it.linkId == id }?.let { answer -> answers.remove(answer) }
    }

    /**
     * Adds an [answer] to a list of [answers]
     * It should only add valid items like not empty or null
     *
     * @param answers - List<Answer>
     * @param answer - Answer to be added
     * @return a list of answers containing the new [answer]
     */
    private fun addAnswer(answers: MutableList<Answer>, answer: Answer?): List<Answer> {
        if (answer != null && isStringOrCodeAnswerNotNullOrEmpty(answer)) {
            answers.add(answer)
        }
        // Returns the same mutable list it was given, not a toList() snapshot as the other helpers
        // do.
        return answers
    }

    /**
     * Only the first answer value and the first coding of that value are checked. For example,
     * values ["", "x"] fail the check even though a later value is filled.
     */
    private fun isStringOrCodeAnswerNotNullOrEmpty(answer: Answer): Boolean = answer.answerValues?.firstOrNull()?.valueString.isNullOrEmpty().not() ||
            answer.answerValues?.firstOrNull()?.valueCoding?.firstOrNull()?.display.isNullOrEmpty().not()

    /**
     * Flatten a list of lists to a single list.
     *
     * @param nestedList the nested list to flatten.
     * @return a single list containing all items from the nested lists.
     */
    private fun flattenList(nestedList: List<List<AnswerValue>?>): List<AnswerValue> =
            ArrayList<AnswerValue>().apply {
                // A null inner list adds nothing, so flattening [null] gives an empty list.
                nestedList.forEach { addAll(it.orEmpty()) }
            }
}
