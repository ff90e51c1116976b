/*
 * Exposes the CodingDTO-to-Coding conversion as a ModelConverter by calling
 * ProviderModule.provideCodingConverter, which needs no inputs. The factory holds only the module
 * reference; each get repeats the module call and rejects null through checkNotNullFromProvides.
 */
package com.ibm.ega.android.communication.di;

import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.dto.coding.CodingDTO;
import com.ibm.ega.android.communication.models.items.Coding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommunicationModule_ProviderModule_ProvideCodingConverterFactory implements Factory<ModelConverter<CodingDTO, Coding>> {
  private final CommunicationModule.ProviderModule module;

  public CommunicationModule_ProviderModule_ProvideCodingConverterFactory(
      CommunicationModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public ModelConverter<CodingDTO, Coding> get() {
    return provideCodingConverter(module);
  }

  public static CommunicationModule_ProviderModule_ProvideCodingConverterFactory create(
      CommunicationModule.ProviderModule module) {
    return new CommunicationModule_ProviderModule_ProvideCodingConverterFactory(module);
  }

  public static ModelConverter<CodingDTO, Coding> provideCodingConverter(
      CommunicationModule.ProviderModule instance) {
    // CodingConverter_Factory constructs its CodingConverter directly. This binding instead leaves
    // construction of the interface-typed converter to the module.
    return Preconditions.checkNotNullFromProvides(instance.provideCodingConverter());
  }
}
