/*
 * Assembles medical ID support from an interactor drawn from a MedicalIdProvider. Use cases built
 * on it render the ID alone or with its documents to PDF, and another pairs the ID with the
 * document interactor from egaDeps. Both PDF use cases get a new MedicalIdPdfProcessor that
 * combines egaDeps' PDF processor and saver with a MedicalIdPdfDrawer bound to the Application.
 */
package com.ibm.health.ega.ui.di

import android.app.Application

import com.ibm.ega.medicalid.MedicalIdProvider
import com.ibm.health.ega.ui.medicalId.MedicalIdEntity
import com.ibm.health.ega.ui.medicalId.MedicalIdWithDocumentsUseCase
import com.ibm.health.ega.ui.medicalId.share.DocumentsWithContentUseCase
import com.ibm.health.ega.ui.medicalId.share.MedicalIdAndDocsAsPdfUseCase
import com.ibm.health.ega.ui.medicalId.share.MedicalIdAsPdfUseCase
import com.ibm.health.ega.ui.medicalId.share.MedicalIdPdfDrawer
import com.ibm.health.ega.ui.medicalId.share.MedicalIdPdfProcessor

internal class MedicalIdDependencies(private val application: Application) {

    private fun configuration(): MedicalIdProvider.Configuration {
        return MedicalIdProvider.Configuration(
            egaDeps.communication.communicationProviderConfig()
        )
    }

    internal fun provider() = MedicalIdProvider.Factory.get(configuration())

    fun interactor() = provider().provideMedicalIdInteractor()

    fun medicalIdAsPdfUseCase() = MedicalIdAsPdfUseCase(
        interactor(),
        pdfProcessor()
    )

    fun medicalIdAndDocsAsPdfUseCase(): MedicalIdAndDocsAsPdfUseCase =
        MedicalIdAndDocsAsPdfUseCase(
            interactor(),
            documentsWithContentUseCase(),
            pdfProcessor()
        )

    fun medicalIdWithDocumentsUseCase() = MedicalIdWithDocumentsUseCase(
        egaDeps.document.interactor(),
        interactor()
    )

    /**
     * Unlike the other members, the store is created once per MedicalIdDependencies on first
     * access and reused afterwards.
     */
    val store by lazy {
        egaDeps.temporaryMasterStore.getEntityStore(MedicalIdEntity::class.java)
    }

    /**
     * The document interactor and download use case both come from egaDeps.document.
     */
    private fun documentsWithContentUseCase() = DocumentsWithContentUseCase(
        egaDeps.document.interactor(),
        egaDeps.document.documentDownloadUseCase()
    )

    private fun pdfDrawer() = MedicalIdPdfDrawer(application, egaDeps.pdfDrawer())
    /**
     * Each call also builds a new drawer, so the two PDF use cases never share a processor or a
     * drawer.
     */
    private fun pdfProcessor() =
        MedicalIdPdfProcessor(egaDeps.pdfProcessor(), pdfDrawer(), egaDeps.pdfSaver())
}
