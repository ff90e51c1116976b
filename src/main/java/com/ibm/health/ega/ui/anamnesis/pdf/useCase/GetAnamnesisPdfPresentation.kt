/*
 * Builds the PDF presentations for the whole questionnaire. It loads the questionnaire, then the
 * anamnesis stored for its version, and maps each section to one presentation. Answers are
 * assigned to a section when their linkId begins with the linkId of one of the section's forms.
 */
package com.ibm.health.ega.ui.anamnesis.pdf.useCase

import com.ibm.ega.android.anamnesis.EgaAnamnesisInteractor
import com.ibm.ega.android.anamnesis.models.item.Questionnaire
import com.ibm.ega.android.anamnesis.models.item.QuestionnaireResponseResource
import com.ibm.ega.android.communication.models.items.Reference
import com.ibm.health.ega.ui.anamnesis.pdf.presentation.AnamnesisPdfPresentation
import com.ibm.health.ega.ui.anamnesis.pdf.presentation.AnamnesisPdfPresentationMapper
import io.reactivex.Single

class GetAnamnesisPdfPresentation(
    private val anamnesisInteractor: EgaAnamnesisInteractor,
    private val anamnesisPdfPresentationMapper: AnamnesisPdfPresentationMapper
) {
    fun execute(yesString: String): Single<List<AnamnesisPdfPresentation>> {
        return anamnesisInteractor.getQuestionnaire()
            .flatMap { questionnaire ->
                anamnesisInteractor.getAnamnesis(questionnaire.version ?: "NONE")
                    .onErrorReturnItem(QuestionnaireResponseResource.create(Reference()))
                    .map { anamnesis ->
                        createAnamnesisPresentation(questionnaire, anamnesis, yesString)
                    }
            }
    }

    internal fun createAnamnesisPresentation(
        questionnaire: Questionnaire,
        questionnaireResponseResource: QuestionnaireResponseResource,
        yesString: String
    ): List<AnamnesisPdfPresentation> {
        return questionnaire.sections.map { section ->
            section.forms.flatMap { form ->
                questionnaireResponseResource.answers?.filter { it.linkId.startsWith(form.linkId) }
                    .orEmpty()
            }.let { answers ->
                anamnesisPdfPresentationMapper.toPresentation(section, answers, yesString)
            }
        }
    }
}
