/*
 * Supplies the practitioner URL String by passing a PractitionerProvider.Configuration, read from
 * its Provider on each get(), to the module's providePractitionerUrl method. The result type is a
 * bare String, so the String binding this factory fills is set by how it is wired, not by its
 * type.
 */
package com.ibm.ega.android.practitioner.di;

import com.ibm.ega.android.practitioner.PractitionerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PractitionerModule_ProviderModule_ProvidePractitionerUrlFactory implements Factory<String> {
  private final PractitionerModule.ProviderModule module;

  private final Provider<PractitionerProvider.Configuration> configurationProvider;

  public PractitionerModule_ProviderModule_ProvidePractitionerUrlFactory(
      PractitionerModule.ProviderModule module,
      Provider<PractitionerProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public String get() {
    return providePractitionerUrl(module, configurationProvider.get());
  }

  public static PractitionerModule_ProviderModule_ProvidePractitionerUrlFactory create(
      PractitionerModule.ProviderModule module,
      Provider<PractitionerProvider.Configuration> configurationProvider) {
    return new PractitionerModule_ProviderModule_ProvidePractitionerUrlFactory(module, configurationProvider);
  }

  public static String providePractitionerUrl(PractitionerModule.ProviderModule instance,
      PractitionerProvider.Configuration configuration) {
    // A null URL from the module raises NullPointerException here rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.providePractitionerUrl(configuration));
  }
}
