/*
 * Supplies the MetaDTO-to-Meta converter for the suggestion graph by handing the communication
 * provider to ProviderModule.provideMetaConverter. The result feeds SuggestionConverter_Factory,
 * and the component memoizes it, so every suggestion converter in one component shares a single
 * meta converter.
 */
package com.ibm.ega.condition.suggestion.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.meta.MetaDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SuggestionModule_ProviderModule_ProvideMetaConverterFactory implements Factory<ModelConverter<MetaDTO, Meta>> {
  private final SuggestionModule.ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  public SuggestionModule_ProviderModule_ProvideMetaConverterFactory(
      SuggestionModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  /**
   * Pulls the communication provider on every get. That provider is memoized in the component, so
   * repeated calls pass the same communication provider even if the module builds a new converter
   * each time.
   */
  @Override
  public ModelConverter<MetaDTO, Meta> get() {
    return provideMetaConverter(module, communicationProvider.get());
  }

  public static SuggestionModule_ProviderModule_ProvideMetaConverterFactory create(
      SuggestionModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    return new SuggestionModule_ProviderModule_ProvideMetaConverterFactory(
        module, communicationProvider);
  }

  /** Proxies {@link SuggestionModule.ProviderModule#provideMetaConverter(CommunicationProvider)}. */
  public static ModelConverter<MetaDTO, Meta> provideMetaConverter(
      SuggestionModule.ProviderModule instance, CommunicationProvider communicationProvider) {
    // Throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMetaConverter(communicationProvider));
  }
}
