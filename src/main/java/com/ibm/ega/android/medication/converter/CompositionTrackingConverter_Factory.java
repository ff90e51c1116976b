/*
 * Creates CompositionTrackingConverter objects for Dagger from three providers: meta and reference
 * converters from the communication package, and a CompositionTrackingEntryConverter from this
 * package. get() resolves all three on every call and forwards them to newInstance, which calls
 * the constructor. create builds a new factory around the providers.
 */
package com.ibm.ega.android.medication.converter;

import com.ibm.ega.android.communication.converter.MetaConverter;
import com.ibm.ega.android.communication.converter.ReferenceConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompositionTrackingConverter_Factory implements Factory<CompositionTrackingConverter> {
  private final Provider<MetaConverter> metaConverterProvider;

  private final Provider<ReferenceConverter> referenceConverterProvider;

  private final Provider<CompositionTrackingEntryConverter> entryConverterProvider;

  public CompositionTrackingConverter_Factory(Provider<MetaConverter> metaConverterProvider, Provider<ReferenceConverter> referenceConverterProvider, Provider<CompositionTrackingEntryConverter> entryConverterProvider) {
    this.metaConverterProvider = metaConverterProvider;
    this.referenceConverterProvider = referenceConverterProvider;
    this.entryConverterProvider = entryConverterProvider;
  }

  @Override
  public CompositionTrackingConverter get() {
    // The factory keeps no reference to what it returns, so every call constructs a new
    // CompositionTrackingConverter, even when the three providers hand back shared objects.
    return newInstance(metaConverterProvider.get(), referenceConverterProvider.get(), entryConverterProvider.get());
  }

  public static CompositionTrackingConverter_Factory create(Provider<MetaConverter> metaConverterProvider, Provider<ReferenceConverter> referenceConverterProvider, Provider<CompositionTrackingEntryConverter> entryConverterProvider) {
    return new CompositionTrackingConverter_Factory(metaConverterProvider, referenceConverterProvider, entryConverterProvider);
  }

  public static CompositionTrackingConverter newInstance(MetaConverter metaConverter, ReferenceConverter referenceConverter, CompositionTrackingEntryConverter entryConverter) {
    return new CompositionTrackingConverter(metaConverter, referenceConverter, entryConverter);
  }
}
