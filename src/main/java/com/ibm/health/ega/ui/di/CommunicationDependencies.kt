/*
 * Builds the communication-layer interactors and helpers from one provider configuration.
 * communicationProviderConfig() takes the environment and local user from the global egaDeps
 * config provider and adds the optional key pair override. provider() hands that configuration to
 * CommunicationProvider.Factory, and every public getter goes through provider() again, so each
 * call rebuilds the configuration. Other dependency groups call communicationProviderConfig() to
 * embed it in their own provider configurations.
 */
package com.ibm.health.ega.ui.di

import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.Environment
import com.ibm.ega.android.communication.LocalUser
import com.ibm.ega.android.communication.converter.ContainedToResourcePractitionerConverter
import com.ibm.ega.android.communication.encryption.EncryptionFacade
import com.ibm.ega.android.communication.http.EgaMaintenanceInteractor
import com.ibm.ega.android.communication.interactor.consent.EgaConsentInteractor
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor
import com.ibm.ega.android.communication.session.RefreshTokenUseCaseProvider
import com.ibm.ega.android.communication.session.SessionInteractor
import com.ibm.ega.encryption.engine.EncryptionKeyFactory
import java.security.KeyPair

class CommunicationDependencies {
  /**
   * Read on every communicationProviderConfig() call, so assigning it changes the configuration
   * seen by all later getters here and by the groups that embed this configuration; null passes no
   * fixed key pair.
   */
  var fixedKeyPairOverride: KeyPair? = null
  fun featureToggleInteractor(): EgaFeatureToggleInteractor = provider().provideFeatureToggleInteractor()
  fun consentInteractor(): EgaConsentInteractor = provider().provideConsentInteractor()

  fun communicationProviderConfig(): CommunicationProvider.Configuration {
    val environment: Environment = egaDeps.egaConfigProvider.config.environment.environment
    val localUser: LocalUser = egaDeps.egaConfigProvider.config.egaOAuthClientConfig.localUser
    return CommunicationProvider.Configuration(
      environment = environment,
      fixedKeyPair = fixedKeyPairOverride,
      localUser = localUser
    )
  }

  fun encryptionFacade(): EncryptionFacade =
    provider().provideEncryptionFascade()

  /**
   * Unlike the other getters, this builds the converter directly rather than through the provider.
   */
  internal fun containedToResourcePractitionerConverter(): ContainedToResourcePractitionerConverter =
    ContainedToResourcePractitionerConverter()

  fun maintenanceInteractor(): EgaMaintenanceInteractor =
    provider().provideMaintenanceInteractor()

  fun encryptionKeyFactory(): EncryptionKeyFactory =
    provider().provideEncryptionKeyFactory()

  fun sessionInteractor(): SessionInteractor =
    provider().provideSessionInteractor()

  fun refreshTokenUseCaseProvider(): RefreshTokenUseCaseProvider =
    provider().provideRefreshTokenUseCaseProvider()

  private fun provider() = CommunicationProvider.Factory
    .get(communicationProviderConfig())
}
