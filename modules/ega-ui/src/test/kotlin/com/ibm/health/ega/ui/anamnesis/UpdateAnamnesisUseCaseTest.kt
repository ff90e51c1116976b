package com.ibm.health.ega.ui.anamnesis

import com.ibm.ega.android.anamnesis.EgaAnamnesisInteractor
import com.ibm.ega.android.anamnesis.models.item.Answer
import com.ibm.ega.android.anamnesis.models.item.AnswerValue
import com.ibm.health.ega.ui.anamnesis.entryflow.GetAndSaveQuestionnairePresenter
import com.ibm.health.ega.ui.anamnesis.entryflow.GetAndSaveQuestionnaireView
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.GetAndSaveQuestionnaireUseCase
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.GetAndSaveResponseUseCase
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.response.UpdateAnamnesisUseCase
import com.ibm.health.ega.ui.anamnesis.store.QuestionnaireEntity
import com.ibm.health.ega.ui.anamnesis.store.ResponseEntity
import com.ibm.health.ega.ui.common.persistence.RamMasterStore
import com.ibm.health.ega.ui.fake
import com.ibm.health.ega.ui.immediateSchedulers
import io.reactivex.Single
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UpdateAnamnesisUseCaseTest {

    private val useCase = UpdateAnamnesisUseCase(RamMasterStore().getEntityStore<ResponseEntity>())

    private fun answer(linkId: String, vararg values: String) = Answer(linkId, values.map { AnswerValue(valueString = it) })

    private fun ResponseEntity.answers() = responseResource.answers.orEmpty()

    @Test
    fun updatingAQuestionAddsToItsStoredValuesAndSettingReplacesThem() {
        useCase.updateQuestion(listOf(answer("1.1", "pollen"), answer("1.2", "no")), "v1").blockingGet()

        val added = useCase.updateQuestion(listOf(answer("1.1", "nuts")), "v1").blockingGet()
        assertEquals(listOf(answer("1.2", "no"), answer("1.1", "nuts", "pollen")), added.answers())

        val replaced = useCase.setAnswer(listOf(answer("1.1", "dust")), "v1").blockingGet()
        assertEquals(listOf(answer("1.2", "no"), answer("1.1", "dust")), replaced.answers())
    }

    @Test
    fun anAnswerWithoutValuesIsDropped() {
        useCase.updateQuestion(listOf(answer("2.1", "aspirin", "ibuprofen"), answer("2.2", "yes")), "v1").blockingGet()

        assertEquals(listOf(answer("2.1", "aspirin", "ibuprofen")), useCase.setAnswer(listOf(answer("2.2", "")), "v1").blockingGet().answers())
        useCase.removeValueFromAnswer("2.1", "v1", 0).blockingGet()
        assertEquals(emptyList<Answer>(), useCase.removeValueFromAnswer("2.1", "v1", AnswerValue(valueString = "ibuprofen")).blockingGet().answers())
    }

    @Test
    fun aFailedQuestionnaireLoadIsReportedToTheLoadingStep() {
        val failure = IOException("offline")
        val interactor = fake<EgaAnamnesisInteractor>("getQuestionnaire" to { _ -> Single.error<Any>(failure) })
        val errors = mutableListOf<Throwable>()
        val view = fake<GetAndSaveQuestionnaireView>("onError" to { args -> errors += args[0] as Throwable; Unit })

        GetAndSaveQuestionnairePresenter(
            GetAndSaveQuestionnaireUseCase(interactor, RamMasterStore().getEntityStore<QuestionnaireEntity>()),
            GetAndSaveResponseUseCase(interactor, RamMasterStore().getEntityStore<ResponseEntity>()),
            immediateSchedulers
        ).bind(view)

        assertEquals(listOf(failure), errors)
    }
}
