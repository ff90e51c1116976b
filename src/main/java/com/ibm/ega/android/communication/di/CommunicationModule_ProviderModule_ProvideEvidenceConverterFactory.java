/*
 * Provides the converter between EvidenceDTO and Evidence, built by the module's
 * provideEvidenceConverter from a ReferenceConverter. get() pulls the reference converter from its
 * provider and hands it, with the module, to the static provideEvidenceConverter, which calls the
 * module and rejects a null result.
 */
package com.ibm.ega.android.communication.di;

import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.converter.ReferenceConverter;
import com.ibm.ega.android.communication.models.dto.EvidenceDTO;
import com.ibm.ega.android.communication.models.items.Evidence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommunicationModule_ProviderModule_ProvideEvidenceConverterFactory
    implements Factory<ModelConverter<EvidenceDTO, Evidence>> {
  private final CommunicationModule.ProviderModule module;

  /**
   * Source of the ReferenceConverter that the evidence converter is built with; it is resolved
   * only when get() runs, not at construction.
   */
  private final Provider<ReferenceConverter> referenceConverterProvider;

  public CommunicationModule_ProviderModule_ProvideEvidenceConverterFactory(
      CommunicationModule.ProviderModule module,
      Provider<ReferenceConverter> referenceConverterProvider) {
    this.module = module;
    this.referenceConverterProvider = referenceConverterProvider;
  }

  @Override
  public ModelConverter<EvidenceDTO, Evidence> get() {
    // Both the reference converter lookup and the module call happen on every get().
    return provideEvidenceConverter(module, referenceConverterProvider.get());
  }

  public static CommunicationModule_ProviderModule_ProvideEvidenceConverterFactory create(
      CommunicationModule.ProviderModule module,
      Provider<ReferenceConverter> referenceConverterProvider) {
    return new CommunicationModule_ProviderModule_ProvideEvidenceConverterFactory(module, referenceConverterProvider);
  }

  public static ModelConverter<EvidenceDTO, Evidence> provideEvidenceConverter(
      CommunicationModule.ProviderModule module, ReferenceConverter referenceConverter) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideEvidenceConverter(referenceConverter));
  }
}
