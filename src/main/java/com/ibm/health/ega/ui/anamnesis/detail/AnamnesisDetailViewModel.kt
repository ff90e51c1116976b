/*
 * Loads the stored questionnaire and the user's saved responses, then shows one presentation per
 * section and handles edit, delete and PDF actions. Each refresh fetches the questionnaire entity
 * first, because its version selects the response to load. Answers are then split across sections
 * by link id prefix and published through the read-only anamnesis flow. Edits write the chosen
 * section into the questionnaire store before emitting a navigation event. Deletions and uploads
 * run as sequential awaits inside launched blocks, so a failing step stops the later ones.
 */
package com.ibm.health.ega.ui.anamnesis.detail

import com.elvitro.reactivestate.BaseReactiveState
import com.elvitro.reactivestate.dispatchers
import com.ibm.ega.android.anamnesis.EgaAnamnesisInteractor
import com.ibm.ega.android.anamnesis.models.item.Answer
import com.ibm.ega.android.anamnesis.models.item.AnswerValue
import com.ibm.ega.android.anamnesis.models.item.QuestionType
import com.ibm.ega.android.anamnesis.models.item.QuestionnaireSection
import com.ibm.ega.android.communication.interactor.consent.EgaConsentInteractor
import com.ibm.ega.android.communication.models.items.ConsentType
import com.ibm.health.common.android.utils.ResourceProvider
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.anamnesis.detail.presentation.AnamnesisDetailPresentation
import com.ibm.health.ega.ui.anamnesis.detail.presentation.AnamnesisDetailPresentationMapper
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.GetAndSaveQuestionnaireUseCase
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.GetAndSaveResponseUseCase
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.response.UpdateAnamnesisUseCase
import com.ibm.health.ega.ui.anamnesis.pdf.AnamnesisPdfDrawer
import com.ibm.health.ega.ui.anamnesis.pdf.AnamnesisPdfResultAction
import com.ibm.health.ega.ui.anamnesis.pdf.useCase.GetAnamnesisPdfPresentation
import com.ibm.health.ega.ui.anamnesis.store.QuestionnaireEntity
import com.ibm.health.ega.ui.common.pdf.A4PdfDocument
import com.ibm.health.ega.ui.common.pdf.PdfSaver
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.di.egaDeps
import io.reactivex.Single
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingle

/**
 * Every dependency defaults to the egaDeps graph, so tests can pass their own instances; the scope
 * goes to BaseReactiveState, which runs the launch blocks below.
 */
internal class AnamnesisDetailViewModel(
    scope: CoroutineScope,
    private val resourceProvider: ResourceProvider,
    private val anamnesisDetailPresentationMapper: AnamnesisDetailPresentationMapper =
        egaDeps.anamnesis.detailPresentationMapper(),
    private val anamnesisInteractor: EgaAnamnesisInteractor = egaDeps.anamnesis.interactor(),
    private val questionnaireStore: EntityStore<QuestionnaireEntity> = egaDeps.anamnesis.questionnaireStore(),
    private val updateAnamnesisUseCase: UpdateAnamnesisUseCase = egaDeps.anamnesis.updateAnamnesisUseCase(),
    private val getAndSaveUseCase: GetAndSaveQuestionnaireUseCase = egaDeps.anamnesis.getAndSaveQuestionnaireUseCase(),
    private val getAndSaveResponse: GetAndSaveResponseUseCase = egaDeps.anamnesis.getAndSaveResponseUseCase(),
    private val consentInteractor: EgaConsentInteractor = egaDeps.communication.consentInteractor(),
    private val anamnesisPdfDrawer: AnamnesisPdfDrawer = egaDeps.anamnesis.pdfDrawer(),
    private val getAnamnesisQuestionnaire: GetAnamnesisPdfPresentation = egaDeps.anamnesis.getAnamnesisPdfPresentation(),
    private val pdfSaver: PdfSaver = egaDeps.pdfSaver()
) : BaseReactiveState<AnamnesisDetailsEvents>(scope) {

    /**
     * Holds an empty list until the first refresh completes; after that it holds one entry per
     * questionnaire section, in the entity's section order.
     */
    private val _anamnesis: MutableStateFlow<List<AnamnesisDetailPresentation>> = MutableStateFlow(emptyList())
    val anamnesis: StateFlow<List<AnamnesisDetailPresentation>> = _anamnesis.asStateFlow()

    init {
        // Starts loading at construction with the loading indicator shown.
        onRefresh()
    }

    /**
     * Passing false sends a null loading state, so no indicator is shown; deletion refreshes this
     * way.
     */
    fun onRefresh(toggleLoading: Boolean = true) {
        launch(dispatchers.io, withLoading = if (toggleLoading) loading else null) {
            val entity = getAndSaveUseCase.execute().await()
            // When the entity has no version, the literal "NONE" is passed to the response use
            // case instead.
            val responseResource = getAndSaveResponse.execute(entity.version ?: "NONE").await()
            // A null answer list becomes empty, so every section still gets a presentation; an
            // answer goes to each section whose link id its own link id starts with, e.g. section
            // "3" receives "3.1" and "3.2.1".
            _anamnesis.value = entity.sections.map { section ->
                anamnesisDetailPresentationMapper.toPresentation(
                    section,
                    (responseResource.responseResource.answers ?: listOf()).filter { it.linkId.startsWith(section.linkId) }
                )
            }
        }
    }

    /**
     * The PDF is rebuilt and saved on every call from freshly loaded data; the localized "yes"
     * label is handed to the use case for rendering.
     */
    fun handleResultAction(action: AnamnesisPdfResultAction) {
        launch(dispatchers.io) {
            val pdfPresentation =
                getAnamnesisQuestionnaire.execute(resourceProvider.getString(R.string.ega_yes)).await()
            val pdfFile = savePdf(
                anamnesisPdfDrawer.drawPresentationPdf(pdfPresentation),
                resourceProvider.getString(R.string.ega_anamnese_action_card_title)
            )

            // Actions other than SHARE and OPEN still build and save the file but emit no event.
            eventNotifier {
                when (action) {
                    AnamnesisPdfResultAction.SHARE -> sharePdfFile(pdfFile)
                    AnamnesisPdfResultAction.OPEN -> openPdfFile(pdfFile)
                    else -> Unit
                }
            }
        }
    }

    /**
     * When nothing is stored, the store is initialized with QuestionnaireEntity.EMPTY; the stored
     * sections are then replaced by this single section in edit mode, and that update is awaited
     * before the screen is asked to display it.
     */
    fun onEditAction(section: QuestionnaireSection) {
        launch(dispatchers.io) {
            questionnaireStore
                .loadOrInitialize(Single.just(QuestionnaireEntity.EMPTY))
                .await()
                .also { entity ->
                    questionnaireStore.update {
                        entity.copy(
                            sections = listOf(section),
                            currentLinkId = section.linkId,
                            editMode = true
                        )
                    }.await()
                }

            eventNotifier {
                displaySection(mapToQuestionType(section))
            }
        }
    }

    /**
     * The position is the index of answerValue within the answer's values, which is -1 when it is
     * absent; the trimmed response is built, uploaded, then stored locally with its server flag
     * changed, and the list is reloaded without the loading indicator.
     */
    fun onDeleteAnswer(answer: Answer, answerValue: AnswerValue) {
        launch(dispatchers.io, withLoading = null) {
            val questionnaireEntity = questionnaireStore.load().awaitSingle()
            anamnesisInteractor.update(
                updateAnamnesisUseCase.removeValueFromAnswer(
                    id = answer.linkId,
                    version = questionnaireEntity.version,
                    position = (answer.answerValues ?: emptyList()).indexOf(answerValue)
                ).await().responseResource.let { anamnesisInteractor.upload(it).await() }
                    .let {
                        // The uploaded copy is saved with its flag switched by toEditing before
                        // the local update.
                        it.copy(serverFlag = it.serverFlag.toEditing())
                    }).await()
            onRefresh(toggleLoading = false)
        }
    }

    /**
     * Steps run strictly in order: delete the server response and remove the local copy, clear the
     * local anamnesis data, revoke the PDF consent, then dismiss; any failure skips the remaining
     * steps and the dismissal.
     */
    fun onDeleteAnamnesis() {
        launch(dispatchers.io) {
            val entity = questionnaireStore.load().awaitSingle()
            val response = getAndSaveResponse.execute(entity.version ?: "NONE").await()
            anamnesisInteractor.remove(anamnesisInteractor.delete(response.responseResource).await()).await()
            updateAnamnesisUseCase.deleteAll().await()
            consentInteractor.revokeConsent(ConsentType.ANAMNESIS_PDF).await()

            eventNotifier {
                dismiss()
            }
        }
    }

    /**
     * A single form always maps to a question list; otherwise the first form with any non-boolean
     * question is chosen, and first throws if no form has one.
     */
    private fun mapToQuestionType(section: QuestionnaireSection): AnamnesisQuestionType {
        return if (section.forms.size == 1) {
            AnamnesisQuestionType.QuestionsList(section.linkId)
        } else {
            // The first form holding at least one non-boolean question decides the type
            val form = section.forms.first { form -> form.questions.orEmpty().any { it.type != QuestionType.BOOLEAN } }
            // The type comes from the chosen form's first question, which can itself be BOOLEAN
            // and yield YesNo; UNKNOWN throws instead of mapping.
            when (val questionType = form.questions.orEmpty().first().type) {
                QuestionType.STRING -> AnamnesisQuestionType.AddItem(form.questions?.first()?.linkId)
                QuestionType.MULTI_CHOICE -> AnamnesisQuestionType.SelectionList(section.linkId, form.linkId)
                QuestionType.SINGLE_CHOICE_ROW, QuestionType.SINGLE_CHOICE ->
                    AnamnesisQuestionType.SingleChoiceList(section.linkId, form.linkId, form.questions?.first()?.linkId)
                QuestionType.BOOLEAN -> AnamnesisQuestionType.YesNo(section.linkId, form.linkId)
                QuestionType.DATE -> AnamnesisQuestionType.DatePicker(section.linkId, form.questions?.first()?.linkId)
                QuestionType.UNKNOWN -> throw UnsupportedOperationException("Question type $questionType is not supported")
            }
        }
    }

    /**
     * The action-card title string is passed as the file name.
     */
    private fun savePdf(a4PdfDocument: A4PdfDocument, fileName: String): File {
        return pdfSaver.savePdf(a4PdfDocument, fileName)
    }
}
