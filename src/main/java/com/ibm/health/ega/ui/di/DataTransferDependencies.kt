/*
 * Exposes data transfer interactors and use cases from DataTransferProvider, together with a few
 * locally created helpers. configuration() joins the shared communication configuration, the
 * Application context, and the OAuth client id and identity provider tag from the global config.
 * provider() runs that configuration through DataTransferProvider.Factory on every call.
 */
package com.ibm.health.ega.ui.di

import android.app.Application
import com.ibm.ega.android.datatransfer.DataTransferProvider
import com.ibm.ega.android.datatransfer.EgaCareProviderUseCase
import com.ibm.ega.android.datatransfer.EgaDataPoolSubscriptionInteractor
import com.ibm.ega.android.datatransfer.EgaDataTransferInteractor
import com.ibm.ega.android.datatransfer.EgaGetDataPoolSubscriptionsUseCase
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.datarequest.careprovider.EgaCareProviderMapper
import com.ibm.health.ega.ui.datarequest.careprovider.list.CareProviderEntity
import com.ibm.health.ega.ui.datarequest.insurance.DataPoolProvider

class DataTransferDependencies(private val application: Application) {

  fun dataPoolSubscriptionInteractor(): EgaDataPoolSubscriptionInteractor = provider().provideDataPoolSubscriptionInteractor()
  fun interactor(): EgaDataTransferInteractor = provider().provideDataTransferInteractor()
  fun getDataPoolSubscriptionsUseCase(): EgaGetDataPoolSubscriptionsUseCase =
    provider().provideGetDataPoolSubcriptionsUseCase()

  /**
   * Built directly, not through the provider, as a new instance per call.
   */
  fun dataPoolProvider(): DataPoolProvider =
    DataPoolProvider()

  /**
   * Care provider entities are kept in the temporary master store that egaDeps creates once and
   * also hands to the document and consent code.
   */
  fun store(): EntityStore<CareProviderEntity> =
    egaDeps.temporaryMasterStore.getEntityStore(CareProviderEntity::class.java)

  fun careProviderUseCase(): EgaCareProviderUseCase =
    provider().provideCareProviderUseCase()

  fun careProviderMapper(): EgaCareProviderMapper =
    EgaCareProviderMapper()

  private fun provider() = DataTransferProvider.Factory
    .get(configuration())

  private fun configuration() =
    DataTransferProvider.Configuration(
      communicationConfiguration = egaDeps.communication.communicationProviderConfig(),
      context = application,
      oAuthClientId = egaDeps.egaConfigProvider.config.egaOAuthClientConfig.oAuthClientId,
      identityProviderTag = egaDeps.egaConfigProvider.config.egaOAuthClientConfig.identityProviderTag
    )
}
