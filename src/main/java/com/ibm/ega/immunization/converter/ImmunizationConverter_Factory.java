/*
 * Builds ImmunizationConverter objects for Dagger by holding one javax.inject Provider for each of
 * its four converter dependencies and resolving them only when a converter is requested. The graph
 * calls create or the constructor once with the providers, then calls get whenever it needs a
 * converter. get pulls a current value from each provider and hands the four values to
 * newInstance, which calls the ImmunizationConverter constructor directly. newInstance can also be
 * called on its own with converters already at hand, skipping every provider. The factory keeps no
 * converter itself, so whether dependencies are shared is decided by the providers.
 */
package com.ibm.ega.immunization.converter;

import com.ibm.ega.android.communication.converter.CodeableConceptConverter;
import com.ibm.ega.android.communication.converter.MetaConverter;
import com.ibm.ega.android.communication.converter.PractitionerConverter;
import com.ibm.ega.android.communication.converter.ReferenceConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A provider-instance of {@link ImmunizationConverter} with the following dependencies :
 *
 * <ul>
 *   <li>{@link CodeableConceptConverter}
 *   <li>{@link PractitionerConverter}
 *   <li>{@link ReferenceConverter}
 *   <li>{@link MetaConverter}
 * </ul>
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ImmunizationConverter_Factory implements Factory<ImmunizationConverter> {
  // Providers are stored instead of their values, so each dependency is resolved late, on every
  // get call, not once when the factory is built.
  private final Provider<CodeableConceptConverter> codeableConceptConverterProvider;

  private final Provider<PractitionerConverter> practitionerConverterProvider;

  private final Provider<ReferenceConverter> referenceConverterProvider;

  private final Provider<MetaConverter> metaConverterProvider;

  public ImmunizationConverter_Factory(
      Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<PractitionerConverter> practitionerConverterProvider,
      Provider<ReferenceConverter> referenceConverterProvider,
      Provider<MetaConverter> metaConverterProvider) {
    this.codeableConceptConverterProvider = codeableConceptConverterProvider;
    this.practitionerConverterProvider = practitionerConverterProvider;
    this.referenceConverterProvider = referenceConverterProvider;
    this.metaConverterProvider = metaConverterProvider;
  }

  // Java evaluates arguments left to right, so the providers are asked in the order codeable
  // concept, practitioner, reference, meta, and each call returns a newly constructed converter.
  @Override
  public ImmunizationConverter get() {
    return newInstance(codeableConceptConverterProvider.get(), practitionerConverterProvider.get(), referenceConverterProvider.get(), metaConverterProvider.get());
  }

  public static ImmunizationConverter_Factory create(
      Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<PractitionerConverter> practitionerConverterProvider,
      Provider<ReferenceConverter> referenceConverterProvider,
      Provider<MetaConverter> metaConverterProvider) {
    return new ImmunizationConverter_Factory(codeableConceptConverterProvider, practitionerConverterProvider, referenceConverterProvider, metaConverterProvider);
  }

  // The values go straight to the constructor by position, so the parameter order here must match
  // the ImmunizationConverter constructor.
  public static ImmunizationConverter newInstance(CodeableConceptConverter codeableConceptConverter,
      PractitionerConverter practitionerConverter, ReferenceConverter referenceConverter,
      MetaConverter metaConverter) {
    return new ImmunizationConverter(codeableConceptConverter, practitionerConverter, referenceConverter, metaConverter);
  }
}
