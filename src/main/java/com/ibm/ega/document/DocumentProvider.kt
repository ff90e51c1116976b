/*
 * Builds a DocumentComponent from a Configuration and exposes its document interactors, use cases,
 * output directory and related interactors through provide methods. Instances come only from
 * Factory, because the constructor is private. Each provider creates its component once, and every
 * provide call delegates to the matching component member's get().
 */
package com.ibm.ega.document

import android.content.Context

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.common.di.DependencyProvider
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor
import com.ibm.ega.document.di.DocumentComponent
import com.ibm.ega.document.models.document.DocumentSource
import com.ibm.ega.document.models.document.DocumentType
import com.ibm.ega.document.usecase.EgaDocumentDownloadUseCase
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor

import java.io.File

/**
 * Bundles all dependencies of type document provided by [documentComponent].
 */
class DocumentProvider private constructor(configuration: Configuration) : DependencyProvider {

    data class Configuration(
            val communicationConfiguration: CommunicationProvider.Configuration,
            val context: Context,
            val oAuthClientId: String,
            val identityProviderTag: String
    ) {
        // Only the communication configuration decides equality.
        override fun equals(other: Any?): Boolean =
                other is Configuration && communicationConfiguration == other.communicationConfiguration

        /**
         * Hashes only communicationConfiguration to match equals, so two configurations that
         * differ only in context, oAuthClientId or identityProviderTag are equal and hash alike.
         */
        override fun hashCode(): Int = communicationConfiguration.hashCode()
    }

    /**
     * Created once in the constructor, so all provide calls on one provider read from the same
     * component.
     */
    private val documentComponent =
            DocumentComponent.create(configuration)

    fun provideDocumentInteractor(): EgaDocumentInteractor = documentComponent.documentInteractor.get()

    fun provideDocumentTypeInteractor(): Listable<DocumentType, EgaError> = documentComponent.documentTypeInteractor.get()

    fun provideDocumentSourceInteractor(): Listable<DocumentSource, EgaError> = documentComponent.documentSourceInteractor.get()

    fun provideMultiImagesUploadUseCase(): EgaMultiImagesUploadUseCase =
            documentComponent.multiImagesUploadUseCase.get()

    fun provideDocumentDownloadUseCase(): EgaDocumentDownloadUseCase =
            documentComponent.documentDownloadUseCase.get()

    /**
     * The directory for document files comes from the component as a java.io.File; nothing here
     * creates or checks the directory.
     */
    fun provideDocumentOutputDirectory(): File =
            documentComponent.documentOutputDirectory.get()

    fun provideFeatureToggleInteractor(): EgaFeatureToggleInteractor = documentComponent.featureToggleInteractor.get()

    fun provideMedicalCaseInteractor(): EgaMedicalCaseInteractor = documentComponent.medicalCaseInteractor.get()

    object Factory : DependencyProvider.Factory<Configuration, DocumentProvider>() {
        // This is the only construction path, since the constructor is private; each call builds a
        // new provider and with it a new component.
        override fun create(configuration: Configuration): DocumentProvider =
                DocumentProvider(configuration)
    }

}
