/*
 * Yields the CertificateService by giving the Configuration from its provider to
 * ProviderModule.provideCertificateService. get resolves the configuration at call time, invokes
 * the module, and throws a NullPointerException if the module returns null. The module reference
 * is set once in the constructor, which create calls.
 */
package com.ibm.ega.android.communication.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.models.meta.CertificateService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommunicationModule_ProviderModule_ProvideCertificateServiceFactory implements Factory<CertificateService> {
  private final CommunicationModule.ProviderModule module;

  private final Provider<CommunicationProvider.Configuration> configurationProvider;

  public CommunicationModule_ProviderModule_ProvideCertificateServiceFactory(
      CommunicationModule.ProviderModule module,
      Provider<CommunicationProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public CertificateService get() {
    // Configuration is read per call, so each service is built from whatever the configuration
    // binding returns when the service is requested.
    return provideCertificateService(module, configurationProvider.get());
  }

  public static CommunicationModule_ProviderModule_ProvideCertificateServiceFactory create(
      CommunicationModule.ProviderModule module,
      Provider<CommunicationProvider.Configuration> configurationProvider) {
    return new CommunicationModule_ProviderModule_ProvideCertificateServiceFactory(module, configurationProvider);
  }

  public static CertificateService provideCertificateService(CommunicationModule.ProviderModule instance,
      CommunicationProvider.Configuration configuration) {
    // The null check makes a module that returns no service fail here, not at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideCertificateService(configuration));
  }
}
