/*
 * Supplies the `CommunicationProvider` by passing the profile configuration to the common module's
 * `provideCommunicationProvider`. Other factories here, such as those for the session interactor
 * and the cancellation data source, take a `CommunicationProvider` provider as input.
 */
package com.ibm.ega.android.profile.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.profile.ProfileProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideCommunicationProviderFactory implements Factory<CommunicationProvider> {
  private final CommonModule module;

  private final Provider<ProfileProvider.Configuration> configurationProvider;

  public CommonModule_ProvideCommunicationProviderFactory(CommonModule module,
      Provider<ProfileProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public CommunicationProvider get() {
    // The configuration is requested anew on every call, so this factory keeps no instance of its
    // own.
    return provideCommunicationProvider(module, configurationProvider.get());
  }

  public static CommonModule_ProvideCommunicationProviderFactory create(CommonModule module,
      Provider<ProfileProvider.Configuration> configurationProvider) {
    return new CommonModule_ProvideCommunicationProviderFactory(module, configurationProvider);
  }

  public static CommunicationProvider provideCommunicationProvider(CommonModule instance,
      ProfileProvider.Configuration configuration) {
    // Null from the module becomes a `NullPointerException` here, so dependents always receive a
    // non-null provider.
    return Preconditions.checkNotNullFromProvides(instance.provideCommunicationProvider(configuration));
  }
}
