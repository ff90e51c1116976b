/*
 * Wires the anamnesis feature by building the anamnesis interactor from a provider configured with
 * the shared communication settings, then assembling use cases, mappers and a PDF drawer around
 * it. Questionnaire and response stores come from egaDeps.temporaryMasterStore, keyed by entity
 * class, and feed the question, upload and response use cases. Every accessor constructs fresh
 * use-case and mapper objects; this class caches none of them.
 */
package com.ibm.health.ega.ui.di

import android.app.Application
import com.ibm.ega.android.anamnesis.AnamnesisProvider
import com.ibm.ega.android.anamnesis.EgaAnamnesisInteractor
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.anamnesis.detail.presentation.AnamnesisDetailPresentationMapper
import com.ibm.health.ega.ui.anamnesis.entryflow.components.selectionlist.presentation.AnamnesisSelectionListPresentationMapper
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.GetAnamnesisQuestionsPresentationUseCase
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.GetAndSaveQuestionnaireUseCase
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.GetAndSaveResponseUseCase
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.UploadAnamnesisUseCase
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.response.UpdateAnamnesisUseCase
import com.ibm.health.ega.ui.anamnesis.pdf.AnamnesisPdfDrawer
import com.ibm.health.ega.ui.anamnesis.pdf.presentation.AnamnesisPdfPresentationMapper
import com.ibm.health.ega.ui.anamnesis.pdf.useCase.GetAnamnesisPdfPresentation
import com.ibm.health.ega.ui.anamnesis.store.QuestionnaireEntity
import com.ibm.health.ega.ui.anamnesis.store.ResponseEntity
import com.ibm.health.ega.ui.common.persistence.EntityStore

class AnamnesisDependencies(private val application: Application) {

    /**
     * Each call goes back through provider(), so the interactor is whatever
     * AnamnesisProvider.Factory returns for the current configuration.
     */
    fun interactor(): EgaAnamnesisInteractor =
        provider()
            .provideAnamnesisInteractor()

    fun getAnamnesisPdfPresentation(): GetAnamnesisPdfPresentation =
        GetAnamnesisPdfPresentation(interactor(), pdfPresentationMapper())

    fun detailPresentationMapper() = AnamnesisDetailPresentationMapper()

    fun selectionListPresentationMapper() = AnamnesisSelectionListPresentationMapper()

    fun updateAnamnesisUseCase() =
        UpdateAnamnesisUseCase(responseStore())


    /**
     * The class token selects which entity store the temporary master store hands back.
     */
    fun questionnaireStore(): EntityStore<QuestionnaireEntity> =
        egaDeps.temporaryMasterStore.getEntityStore(
            QuestionnaireEntity::class.java
        )

    fun responseStore(): EntityStore<ResponseEntity> =
        egaDeps.temporaryMasterStore.getEntityStore(
            ResponseEntity::class.java
        )


    /**
     * Passes the yes and no label resources together with the questionnaire and response stores.
     */
    fun getAnamnesisQuestionsPresentationUseCase(): GetAnamnesisQuestionsPresentationUseCase =
        GetAnamnesisQuestionsPresentationUseCase(
            R.string.ega_yes, R.string.ega_no, questionnaireStore(), responseStore()
        )

    /**
     * Takes its interactor and store through egaDeps.anamnesis rather than through this instance's
     * own methods.
     */
    fun getAndSaveQuestionnaireUseCase() =
        GetAndSaveQuestionnaireUseCase(egaDeps.anamnesis.interactor(), egaDeps.anamnesis.questionnaireStore())

    fun uploadAnamnesisUseCase() =
        UploadAnamnesisUseCase(egaDeps.anamnesis.interactor(), egaDeps.anamnesis.responseStore())

    fun getAndSaveResponseUseCase() =
        GetAndSaveResponseUseCase(egaDeps.anamnesis.interactor(), egaDeps.anamnesis.responseStore())

    /**
     * Combines the application context with the shared PDF drawer from egaDeps.
     */
    fun pdfDrawer() =
        AnamnesisPdfDrawer(application, egaDeps.pdfDrawer())

    internal fun provider(): AnamnesisProvider =
        AnamnesisProvider.Factory.get(configuration())

    /**
     * Reuses the communication provider configuration from egaDeps.communication, so anamnesis
     * requests share its settings.
     */
    private fun configuration() =
        AnamnesisProvider.Configuration(communicationConfiguration = egaDeps.communication.communicationProviderConfig())

    private fun pdfPresentationMapper() = AnamnesisPdfPresentationMapper()
}
