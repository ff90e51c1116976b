/*
 * Supplies a ModelConverter from CodingDTO to Coding by asking UserProfileModule.ProviderModule
 * for it; there are no other dependencies, so get just forwards to the module.
 */
package com.ibm.ega.android.profile.di;

import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.dto.coding.CodingDTO;
import com.ibm.ega.android.communication.models.items.Coding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds the generic ModelConverter<CodingDTO, Coding> type, which is distinct in the graph from
 * the CodingConverter consumed elsewhere.
 */
public final class UserProfileModule_ProviderModule_ProvideCodingConverterFactory implements Factory<ModelConverter<CodingDTO, Coding>> {
  private final UserProfileModule.ProviderModule module;

  public UserProfileModule_ProviderModule_ProvideCodingConverterFactory(UserProfileModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public ModelConverter<CodingDTO, Coding> get() {
    return provideCodingConverter(module);
  }

  public static UserProfileModule_ProviderModule_ProvideCodingConverterFactory create(
      UserProfileModule.ProviderModule module) {
    return new UserProfileModule_ProviderModule_ProvideCodingConverterFactory(module);
  }

  public static ModelConverter<CodingDTO, Coding> provideCodingConverter(
      UserProfileModule.ProviderModule instance) {
    // The module's result is checked and a null becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCodingConverter());
  }
}
