/*
 * Fetches the questionnaire through the anamnesis interactor, converts it with
 * `QuestionnaireMapper` and saves the entity to the store. The returned Single emits whatever the
 * store's save emits.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.usecases

import com.ibm.ega.android.anamnesis.EgaAnamnesisInteractor
import com.ibm.health.ega.ui.anamnesis.store.QuestionnaireEntity
import com.ibm.health.ega.ui.anamnesis.store.QuestionnaireMapper
import com.ibm.health.ega.ui.common.persistence.EntityStore
import io.reactivex.Single

class GetAndSaveQuestionnaireUseCase(
	private val anamnesisInteractor: EgaAnamnesisInteractor,
	private val questionnaireStore: EntityStore<QuestionnaireEntity>
) {

	fun execute(): Single<QuestionnaireEntity> = anamnesisInteractor.getQuestionnaire()
		.flatMap {
			questionnaireStore.save(
				QuestionnaireMapper.toEntity(it)
			)
		}

}
