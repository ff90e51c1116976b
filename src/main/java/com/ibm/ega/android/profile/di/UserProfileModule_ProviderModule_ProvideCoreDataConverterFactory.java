/*
 * Supplies a CoreDataConverter by resolving a CommunicationProvider and passing it to
 * UserProfileModule.ProviderModule's provideCoreDataConverter via the static helper; the module
 * instance is the only state held.
 */
package com.ibm.ega.android.profile.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.profile.model.converter.CoreDataConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileModule_ProviderModule_ProvideCoreDataConverterFactory implements Factory<CoreDataConverter> {
  private final UserProfileModule.ProviderModule module;

  /**
   * Queried on every get, so the converter receives whatever the communication binding yields at
   * that moment.
   */
  private final Provider<CommunicationProvider> communicationProvider;

  public UserProfileModule_ProviderModule_ProvideCoreDataConverterFactory(
      UserProfileModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public CoreDataConverter get() {
    // Nothing is cached; repeated calls ask the module each time unless scoping is applied around
    // this factory.
    return provideCoreDataConverter(module, communicationProvider.get());
  }

  public static UserProfileModule_ProviderModule_ProvideCoreDataConverterFactory create(
      UserProfileModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    return new UserProfileModule_ProviderModule_ProvideCoreDataConverterFactory(module, communicationProvider);
  }

  public static CoreDataConverter provideCoreDataConverter(
      UserProfileModule.ProviderModule instance,
      CommunicationProvider communicationProvider) {
    // The module's converter is null-checked and a null raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCoreDataConverter(communicationProvider));
  }
}
