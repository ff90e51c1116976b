/*
 * Supplies EvidenceConverter objects for injection, each built around a ReferenceConverter that is
 * drawn from a provider at the moment get() runs.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EvidenceConverter_Factory implements Factory<EvidenceConverter> {
  private final Provider<ReferenceConverter> referenceConverterProvider;

  public EvidenceConverter_Factory(Provider<ReferenceConverter> referenceConverterProvider) {
    this.referenceConverterProvider = referenceConverterProvider;
  }

  @Override
  public EvidenceConverter get() {
    return newInstance(referenceConverterProvider.get());
  }

  public static EvidenceConverter_Factory create(
      Provider<ReferenceConverter> referenceConverterProvider) {
    // Returns a new factory on each call, unlike the dependency-free factories here, which share a
    // single holder instance.
    return new EvidenceConverter_Factory(referenceConverterProvider);
  }

  public static EvidenceConverter newInstance(ReferenceConverter referenceConverter) {
    return new EvidenceConverter(referenceConverter);
  }
}
