/*
 * Supplies a ModelConverter from MetaDTO to Meta for Dagger. get() reads a CommunicationProvider
 * from its provider and passes it, with the stored ProviderModule, to the static
 * provideMetaConverter. That method calls the module method and throws a NullPointerException if
 * it returns null. Dagger keys the binding by its full generic type, so only injection points that
 * ask for exactly ModelConverter<MetaDTO, Meta> receive it.
 */
package com.ibm.ega.condition.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.meta.MetaDTO;
import com.ibm.ega.condition.di.ConditionModule.ProviderModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConditionModule_ProviderModule_ProvideMetaConverterFactory implements Factory<ModelConverter<MetaDTO, Meta>> {
  private final ProviderModule module;

  private final Provider<CommunicationProvider> communicationProvider;

  public ConditionModule_ProviderModule_ProvideMetaConverterFactory(ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public ModelConverter<MetaDTO, Meta> get() {
    return provideMetaConverter(module, communicationProvider.get());
  }

  public static ConditionModule_ProviderModule_ProvideMetaConverterFactory create(
      ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    return new ConditionModule_ProviderModule_ProvideMetaConverterFactory(module, communicationProvider);
  }

  public static ModelConverter<MetaDTO, Meta> provideMetaConverter(ProviderModule module,
      CommunicationProvider communicationProvider) {
    // Null is the only value rejected; otherwise the converter is returned unchanged.
    return Preconditions.checkNotNullFromProvides(module.provideMetaConverter(communicationProvider));
  }
}
