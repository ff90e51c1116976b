/*
 * Supplies a ConsentLogEntryConverter directly from UserProfileModule.ProviderModule; it takes no
 * dependencies, so get just calls the module.
 */
package com.ibm.ega.android.profile.di;

import com.ibm.ega.android.communication.converter.ConsentLogEntryConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Acts as a Provider of ConsentLogEntryConverter, so the consent history converter factory can
 * consume it lazily.
 */
public final class UserProfileModule_ProviderModule_ProvideConsentLogEntryConverterFactory implements Factory<ConsentLogEntryConverter> {
  private final UserProfileModule.ProviderModule module;

  public UserProfileModule_ProviderModule_ProvideConsentLogEntryConverterFactory(
      UserProfileModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public ConsentLogEntryConverter get() {
    return provideConsentLogEntryConverter(module);
  }

  public static UserProfileModule_ProviderModule_ProvideConsentLogEntryConverterFactory create(
      UserProfileModule.ProviderModule module) {
    return new UserProfileModule_ProviderModule_ProvideConsentLogEntryConverterFactory(module);
  }

  public static ConsentLogEntryConverter provideConsentLogEntryConverter(
      UserProfileModule.ProviderModule instance) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideConsentLogEntryConverter());
  }
}
