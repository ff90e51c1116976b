/*
 * Supplies Dagger with a ModelConverter that turns MetaDTO into Meta, built by the module from a
 * CommunicationProvider. get() resolves the CommunicationProvider from its Provider on each call
 * and passes it to the static helper, which forwards it to the module and throws
 * NullPointerException if the module returns null.
 */
package com.ibm.ega.android.claim.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.meta.MetaDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClaimModule_ProviderModule_ProvideMetaConverterFactory implements Factory<ModelConverter<MetaDTO, Meta>> {
  private final ClaimModule.ProviderModule module;

  /**
   * Supplies the CommunicationProvider the module uses to build the converter.
   */
  private final Provider<CommunicationProvider> communicationProvider;

  public ClaimModule_ProviderModule_ProvideMetaConverterFactory(ClaimModule.ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public ModelConverter<MetaDTO, Meta> get() {
    // The resolved CommunicationProvider is passed in at call time, not stored.
    return provideMetaConverter(module, communicationProvider.get());
  }

  public static ClaimModule_ProviderModule_ProvideMetaConverterFactory create(
      ClaimModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    return new ClaimModule_ProviderModule_ProvideMetaConverterFactory(module, communicationProvider);
  }

  public static ModelConverter<MetaDTO, Meta> provideMetaConverter(ClaimModule.ProviderModule instance,
      CommunicationProvider communicationProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideMetaConverter(communicationProvider));
  }
}
