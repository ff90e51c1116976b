/*
 * Supplies an ExtendedCoreDataConverter by resolving a CommunicationProvider and passing it to
 * UserProfileModule.ProviderModule's provideExtendedCoreDataConverter through the static helper of
 * the same name.
 */
package com.ibm.ega.android.profile.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.profile.model.converter.ExtendedCoreDataConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileModule_ProviderModule_ProvideExtendedCoreDataConverterFactory implements Factory<ExtendedCoreDataConverter> {
  private final UserProfileModule.ProviderModule module;

  /**
   * Resolved lazily inside get, so building this factory does not request the communication
   * dependency.
   */
  private final Provider<CommunicationProvider> communicationProvider;

  public UserProfileModule_ProviderModule_ProvideExtendedCoreDataConverterFactory(
      UserProfileModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public ExtendedCoreDataConverter get() {
    // Each call re-queries the provider and the module; this class keeps no instance between
    // calls.
    return provideExtendedCoreDataConverter(module, communicationProvider.get());
  }

  public static UserProfileModule_ProviderModule_ProvideExtendedCoreDataConverterFactory create(
      UserProfileModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    return new UserProfileModule_ProviderModule_ProvideExtendedCoreDataConverterFactory(module, communicationProvider);
  }

  /**
   * Lets a caller that already holds a CommunicationProvider build the converter without Provider
   * wrappers.
   */
  public static ExtendedCoreDataConverter provideExtendedCoreDataConverter(
      UserProfileModule.ProviderModule instance,
      CommunicationProvider communicationProvider) {
    // Throws a NullPointerException if the module returns null, so callers never receive a null
    // converter.
    return Preconditions.checkNotNullFromProvides(instance.provideExtendedCoreDataConverter(communicationProvider));
  }
}
