/*
 * Assembles document interactors, use cases and mappers around DocumentProvider.
 * documentConfiguration() has the same shape as the data transfer configuration: the shared
 * communication configuration, the Application context, the OAuth client id and the identity
 * provider tag. Use cases combine the provider's interactors with pieces from other egaDeps
 * groups, such as the timeline's delete and paginating interactors, the medical case interactor
 * and the encryption facade. Each getter builds its objects fresh and calls provider() again.
 */
package com.ibm.health.ega.ui.di

import android.app.Application
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.document.DocumentProvider
import com.ibm.ega.document.EgaDocumentInteractor
import com.ibm.ega.document.EgaMultiImagesUploadUseCase
import com.ibm.ega.document.models.document.DocumentSource
import com.ibm.ega.document.models.document.DocumentType
import com.ibm.ega.document.usecase.EgaDocumentDownloadUseCase
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.document.detail.presentation.DocumentDetailPresentationMapper
import com.ibm.health.ega.ui.document.detail.usecase.DeleteDocumentUseCase
import com.ibm.health.ega.ui.document.detail.usecase.GetDocumentDetailPresentationUseCase
import com.ibm.health.ega.ui.document.detail.usecase.SaveAsDocumentDataEntityUseCase
import com.ibm.health.ega.ui.document.entryflow.DocumentDataEntity
import com.ibm.health.ega.ui.document.entryflow.DocumentDataEntityMapper
import com.ibm.health.ega.ui.document.usecase.CreateOrUpdateDocumentUseCase
import com.ibm.health.ega.ui.document.usecase.GetDocumentUseCase

class DocumentDependencies(private val application: Application) {

  fun interactor(): EgaDocumentInteractor = provider().provideDocumentInteractor()
  fun medicalCaseInteractor(): EgaMedicalCaseInteractor = provider().provideMedicalCaseInteractor()

  fun dataEntityMapper(): DocumentDataEntityMapper =
    DocumentDataEntityMapper()

  /**
   * Document entities are kept in egaDeps' temporary master store, the same master store used for
   * care provider entities and consents.
   */
  fun store(): EntityStore<DocumentDataEntity> =
    egaDeps.temporaryMasterStore.getEntityStore(DocumentDataEntity::class.java)

  fun saveAsDocumentDataEntityUseCase(): SaveAsDocumentDataEntityUseCase = SaveAsDocumentDataEntityUseCase(store(), dataEntityMapper())
  fun getDocumentUseCase(): GetDocumentUseCase = GetDocumentUseCase(interactor())
  /**
   * Gets the timeline delete use case from egaDeps.timeline alongside the document interactor.
   */
  fun deleteDocumentUseCase(): DeleteDocumentUseCase =
    DeleteDocumentUseCase(
      documentInteractor = interactor(),
      deleteTimelineItemUseCase = egaDeps.timeline.deleteTimelineItemUseCase()
    )
  /**
   * Uses egaDeps.medicalCase for the medical case interactor rather than this class's
   * medicalCaseInteractor().
   */
  fun getDocumentDetailPresentationUseCase(): GetDocumentDetailPresentationUseCase =
    GetDocumentDetailPresentationUseCase(
      documentInteractor = interactor(),
      medicalCaseInteractor = egaDeps.medicalCase.interactor(),
      documentDetailPresentationMapper = detailPresentationMapper()
    )

  private fun detailPresentationMapper(): DocumentDetailPresentationMapper =
    DocumentDetailPresentationMapper(
      egaDeps.app.egaFeatureConfigProvider
    )

  /**
   * Combines four collaborators, each built at call time: the document interactor, the timeline's
   * paginating interactor, the provider's multi-image upload use case and the communication
   * encryption facade.
   */
  fun createOrUpdateDocumentUseCase(): CreateOrUpdateDocumentUseCase =
    CreateOrUpdateDocumentUseCase(
      documentInteractor = interactor(),
      paginatingTimelineInteractor = egaDeps.timeline.paginatingTimelineInteractor(),
      multiImagesUploadUseCase = multiImagesUploadUseCase(),
      encryptionFacade = egaDeps.communication.encryptionFacade()
    )

  fun sourceInteractor(): Listable<DocumentSource, EgaError> = provider().provideDocumentSourceInteractor()
  fun typeInteractor(): Listable<DocumentType, EgaError> = provider().provideDocumentTypeInteractor()
  fun documentDownloadUseCase(): EgaDocumentDownloadUseCase = provider().provideDocumentDownloadUseCase()
  private fun multiImagesUploadUseCase(): EgaMultiImagesUploadUseCase = provider().provideMultiImagesUploadUseCase()

  /**
   * Internal rather than private, so other code in the same module can reach the provider
   * directly; each call passes a newly built configuration to DocumentProvider.Factory.
   */
  internal fun provider(): DocumentProvider = DocumentProvider.Factory
    .get(documentConfiguration())

  private fun documentConfiguration(): DocumentProvider.Configuration =
    DocumentProvider.Configuration(
      communicationConfiguration = egaDeps.communication.communicationProviderConfig(),
      context = application,
      oAuthClientId = egaDeps.egaConfigProvider.config.egaOAuthClientConfig.oAuthClientId,
      identityProviderTag = egaDeps.egaConfigProvider.config.egaOAuthClientConfig.identityProviderTag
    )
}
