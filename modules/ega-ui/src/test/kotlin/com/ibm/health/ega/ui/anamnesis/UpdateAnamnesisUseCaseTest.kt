package com.ibm.health.ega.ui.anamnesis

import com.ibm.ega.android.anamnesis.models.item.Answer
import com.ibm.ega.android.anamnesis.models.item.AnswerValue
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.response.UpdateAnamnesisUseCase
import com.ibm.health.ega.ui.anamnesis.store.ResponseEntity
import com.ibm.health.ega.ui.common.persistence.RamMasterStore
import org.junit.Assert.assertEquals
import org.junit.Test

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
}
