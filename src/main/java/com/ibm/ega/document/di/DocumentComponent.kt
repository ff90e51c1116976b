/*
 * A Dagger singleton component for the document feature. It exposes its interactors, use cases and
 * the document output directory as Lazy handles, so nothing is built until its first get(). It is
 * assembled from DocumentModule. The DocumentProvider.Configuration enters through the builder as
 * a bound instance, and create() supplies it before build(), the order the builder needs.
 */
package com.ibm.ega.document.di

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor
import com.ibm.ega.document.DocumentProvider
import com.ibm.ega.document.EgaDocumentInteractor
import com.ibm.ega.document.EgaMultiImagesUploadUseCase
import com.ibm.ega.document.models.document.DocumentSource
import com.ibm.ega.document.models.document.DocumentType
import com.ibm.ega.document.usecase.EgaDocumentDownloadUseCase
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor

import dagger.BindsInstance
import dagger.Component
import dagger.Lazy

import java.io.File

import javax.inject.Singleton

// this component is internal and should not be exposed to outside
@Component(modules = [DocumentModule::class])
@Singleton
internal interface DocumentComponent {

    /**
     * Each Lazy caches the value from its first get(). Singleton-scoped bindings also return the
     * same instance across different Lazy handles.
     */
    val documentInteractor: Lazy<EgaDocumentInteractor>
    val multiImagesUploadUseCase: Lazy<EgaMultiImagesUploadUseCase>
    val documentDownloadUseCase: Lazy<EgaDocumentDownloadUseCase>
    val documentTypeInteractor: Lazy<Listable<DocumentType, EgaError>>
    val documentSourceInteractor: Lazy<Listable<DocumentSource, EgaError>>
    val medicalCaseInteractor: Lazy<EgaMedicalCaseInteractor>
    val featureToggleInteractor: Lazy<EgaFeatureToggleInteractor>
    /**
     * Resolves to the unscoped File binding, which is the cache-dir docs folder. A fresh Lazy
     * builds a new File and runs mkdirs again on its first get().
     */
    val documentOutputDirectory: Lazy<File>

    @Component.Builder
    interface DocumentComponentBuilder {
        fun build(): DocumentComponent

        // Every provider in DocumentModule that takes a Configuration receives this instance.
        // build() fails if this method was never called.
        @BindsInstance
        fun configuration(configuration: DocumentProvider.Configuration): DocumentComponentBuilder
    }

    companion object {
        /**
         * Binds the configuration first, then builds, so every provider can read it.
         */
        fun create(configuration: DocumentProvider.Configuration) = DaggerDocumentComponent.builder()
            .configuration(configuration)
            .build()
    }
}
