/*
 * Produces a ContainedConverter from a CodeableConceptConverter. get() resolves the converter
 * through its Provider, and the static helper calls the module's provideContainedConverter and
 * rejects a null result.
 */
package com.ibm.ega.notification.di;

import com.ibm.ega.android.communication.converter.CodeableConceptConverter;
import com.ibm.ega.notification.data.converter.ContainedConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProviderModule_ProvideContainedConverterFactory implements Factory<ContainedConverter> {
  private final NotificationModule.ProviderModule module;

  private final Provider<CodeableConceptConverter> codeableConceptConverterProvider;

  public NotificationModule_ProviderModule_ProvideContainedConverterFactory(
      NotificationModule.ProviderModule module,
      Provider<CodeableConceptConverter> codeableConceptConverterProvider) {
    this.module = module;
    // Only the Provider is stored, not a converter, so nothing is resolved until get() runs.
    this.codeableConceptConverterProvider = codeableConceptConverterProvider;
  }

  @Override
  public ContainedConverter get() {
    return provideContainedConverter(module, codeableConceptConverterProvider.get());
  }

  /**
   * Takes the same arguments as the constructor and forwards them unchanged, with no checks on
   * them.
   */
  public static NotificationModule_ProviderModule_ProvideContainedConverterFactory create(
      NotificationModule.ProviderModule module,
      Provider<CodeableConceptConverter> codeableConceptConverterProvider) {
    return new NotificationModule_ProviderModule_ProvideContainedConverterFactory(module, codeableConceptConverterProvider);
  }

  public static ContainedConverter provideContainedConverter(
      NotificationModule.ProviderModule instance, CodeableConceptConverter codeableConceptConverter) {
    // A null result from the module method raises a NullPointerException; a non-null converter is
    // returned as is.
    return Preconditions.checkNotNullFromProvides(instance.provideContainedConverter(codeableConceptConverter));
  }
}
