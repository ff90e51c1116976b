/*
 * Narrows any value to AnamnesisQuestionsListViewModel, yielding null instead of throwing when it
 * is null or another type.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.questionslist

object ReactiveStateViewModelCast : (Any?) -> AnamnesisQuestionsListViewModel? {
    override fun invoke(value: Any?): AnamnesisQuestionsListViewModel? {
        return value as? AnamnesisQuestionsListViewModel
    }
}
