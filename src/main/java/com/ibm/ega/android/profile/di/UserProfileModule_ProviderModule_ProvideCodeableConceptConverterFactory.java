/*
 * Supplies the converter between CodeableConceptDTO and CodeableConcept. get resolves a
 * CodingConverter from its provider and passes it to UserProfileModule.ProviderModule's
 * provideCodeableConceptConverter through the static helper, so the module builds the concept
 * converter on top of the coding converter.
 */
package com.ibm.ega.android.profile.di;

import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.converter.coding.CodingConverter;
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO;
import com.ibm.ega.android.communication.models.items.CodeableConcept;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Typed as a ModelConverter<CodeableConceptDTO, CodeableConcept>, so the graph binds this generic
 * type, not a concrete converter class.
 */
public final class UserProfileModule_ProviderModule_ProvideCodeableConceptConverterFactory implements Factory<ModelConverter<CodeableConceptDTO, CodeableConcept>> {
  private final UserProfileModule.ProviderModule module;

  /**
   * Source of the CodingConverter the concept converter is built with; queried on every get.
   */
  private final Provider<CodingConverter> codingConverterProvider;

  public UserProfileModule_ProviderModule_ProvideCodeableConceptConverterFactory(
      UserProfileModule.ProviderModule module,
      Provider<CodingConverter> codingConverterProvider) {
    this.module = module;
    this.codingConverterProvider = codingConverterProvider;
  }

  @Override
  public ModelConverter<CodeableConceptDTO, CodeableConcept> get() {
    // No caching: each call asks the coding provider again and lets the module decide whether a
    // new converter is built.
    return provideCodeableConceptConverter(module, codingConverterProvider.get());
  }

  public static UserProfileModule_ProviderModule_ProvideCodeableConceptConverterFactory create(
      UserProfileModule.ProviderModule module,
      Provider<CodingConverter> codingConverterProvider) {
    return new UserProfileModule_ProviderModule_ProvideCodeableConceptConverterFactory(module, codingConverterProvider);
  }

  public static ModelConverter<CodeableConceptDTO, CodeableConcept> provideCodeableConceptConverter(
      UserProfileModule.ProviderModule instance,
      CodingConverter codingConverter) {
    // A null converter from the module raises a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideCodeableConceptConverter(codingConverter));
  }
}
