/*
 * Provides the CodeableConceptDTO-to-CodeableConcept converter, exposed only as the ModelConverter
 * interface. It builds the converter by passing a CodingConverter from its provider into
 * ProviderModule.provideCodeableConceptConverter. The concrete class behind the interface is
 * chosen inside the module, not here. get resolves the coding converter, calls the module, and
 * throws a NullPointerException on a null result.
 */
package com.ibm.ega.android.communication.di;

import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.converter.coding.CodingConverter;
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO;
import com.ibm.ega.android.communication.models.items.CodeableConcept;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommunicationModule_ProviderModule_ProvideCodeableConceptConverterFactory implements Factory<ModelConverter<CodeableConceptDTO, CodeableConcept>> {
  private final CommunicationModule.ProviderModule module;

  /**
   * Supplies the coding converter that the codeable concept converter is built with. It is drawn
   * anew on each get, so sharing depends on this provider's binding.
   */
  private final Provider<CodingConverter> codingConverterProvider;

  public CommunicationModule_ProviderModule_ProvideCodeableConceptConverterFactory(
      CommunicationModule.ProviderModule module, Provider<CodingConverter> codingConverterProvider) {
    this.module = module;
    this.codingConverterProvider = codingConverterProvider;
  }

  @Override
  public ModelConverter<CodeableConceptDTO, CodeableConcept> get() {
    return provideCodeableConceptConverter(module, codingConverterProvider.get());
  }

  public static CommunicationModule_ProviderModule_ProvideCodeableConceptConverterFactory create(
      CommunicationModule.ProviderModule module, Provider<CodingConverter> codingConverterProvider) {
    return new CommunicationModule_ProviderModule_ProvideCodeableConceptConverterFactory(module, codingConverterProvider);
  }

  public static ModelConverter<CodeableConceptDTO, CodeableConcept> provideCodeableConceptConverter(
      CommunicationModule.ProviderModule instance, CodingConverter codingConverter) {
    // A null from the module stops injection here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCodeableConceptConverter(codingConverter));
  }
}
