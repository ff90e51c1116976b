/*
 * Dagger factory for PractitionerDetailDataSourceTransformer, which needs one
 * PractitionerDetailConverter. Each get() reads a converter from the stored provider and passes it
 * to newInstance, producing a new transformer per call.
 */
package com.ibm.ega.android.practitioner.data.repositories.practitionerdetail;

import com.ibm.ega.android.practitioner.converter.PractitionerDetailConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PractitionerDetailDataSourceTransformer_Factory implements Factory<PractitionerDetailDataSourceTransformer> {
  private final Provider<PractitionerDetailConverter> converterProvider;

  public PractitionerDetailDataSourceTransformer_Factory(
      Provider<PractitionerDetailConverter> converterProvider) {
    this.converterProvider = converterProvider;
  }

  @Override
  public PractitionerDetailDataSourceTransformer get() {
    // The converter is resolved lazily here, not at factory construction, so the provider may
    // itself be backed by another factory.
    return newInstance(converterProvider.get());
  }

  public static PractitionerDetailDataSourceTransformer_Factory create(
      Provider<PractitionerDetailConverter> converterProvider) {
    return new PractitionerDetailDataSourceTransformer_Factory(converterProvider);
  }

  public static PractitionerDetailDataSourceTransformer newInstance(
      PractitionerDetailConverter converter) {
    return new PractitionerDetailDataSourceTransformer(converter);
  }
}
