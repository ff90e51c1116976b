/*
 * Builds ConditionConverter objects from eight collaborators. Seven are resolved eagerly in get().
 * The FhirResourceConverter is instead handed over as a Dagger Lazy, so the ConditionConverter is
 * constructed without obtaining one. The constructor and create() only store providers, and
 * newInstance() performs the actual construction with the values get() prepares.
 */
package com.ibm.ega.android.communication.converter;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConditionConverter_Factory implements Factory<ConditionConverter> {
  private final Provider<MetaConverter> metaConverterProvider;

  private final Provider<CodeableConceptConverter> codeableConceptConverterProvider;

  private final Provider<ConditionVerificationStatusConverter> conditionVerificationStatusConverterProvider;

  private final Provider<ReferenceConverter> referenceConverterProvider;

  /**
   * Unlike the other providers, this one is never called by get() itself. It is only wrapped, so a
   * FhirResourceConverter is requested when the ConditionConverter first asks the Lazy for it, or
   * never if it does not.
   */
  private final Provider<FhirResourceConverter> fhirResourceConverterLazyProvider;

  private final Provider<PeriodConverter> periodConverterProvider;

  private final Provider<ExtensionConverter> extensionConverterProvider;

  private final Provider<EvidenceConverter> evidenceConverterProvider;

  public ConditionConverter_Factory(Provider<MetaConverter> metaConverterProvider,
      Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<ConditionVerificationStatusConverter> conditionVerificationStatusConverterProvider,
      Provider<ReferenceConverter> referenceConverterProvider,
      Provider<FhirResourceConverter> fhirResourceConverterLazyProvider,
      Provider<PeriodConverter> periodConverterProvider,
      Provider<ExtensionConverter> extensionConverterProvider,
      Provider<EvidenceConverter> evidenceConverterProvider) {
    this.metaConverterProvider = metaConverterProvider;
    this.codeableConceptConverterProvider = codeableConceptConverterProvider;
    this.conditionVerificationStatusConverterProvider = conditionVerificationStatusConverterProvider;
    this.referenceConverterProvider = referenceConverterProvider;
    this.fhirResourceConverterLazyProvider = fhirResourceConverterLazyProvider;
    this.periodConverterProvider = periodConverterProvider;
    this.extensionConverterProvider = extensionConverterProvider;
    this.evidenceConverterProvider = evidenceConverterProvider;
  }

  /**
   * Resolves meta, codeable concept, verification status and reference converters, then wraps the
   * FhirResourceConverter provider with DoubleCheck.lazy. Period, extension and evidence
   * converters follow. The Lazy calls its provider at most once, on first use, and returns the
   * cached result afterwards. A new Lazy is created per get(), so each ConditionConverter keeps
   * its own cached FhirResourceConverter. Each call returns a new converter.
   */
  @Override
  public ConditionConverter get() {
    return newInstance(metaConverterProvider.get(), codeableConceptConverterProvider.get(), conditionVerificationStatusConverterProvider.get(), referenceConverterProvider.get(), DoubleCheck.lazy(fhirResourceConverterLazyProvider), periodConverterProvider.get(), extensionConverterProvider.get(), evidenceConverterProvider.get());
  }

  /**
   * Stores the eight providers unchecked, including the one that get() later wraps lazily.
   */
  public static ConditionConverter_Factory create(Provider<MetaConverter> metaConverterProvider,
      Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<ConditionVerificationStatusConverter> conditionVerificationStatusConverterProvider,
      Provider<ReferenceConverter> referenceConverterProvider,
      Provider<FhirResourceConverter> fhirResourceConverterLazyProvider,
      Provider<PeriodConverter> periodConverterProvider,
      Provider<ExtensionConverter> extensionConverterProvider,
      Provider<EvidenceConverter> evidenceConverterProvider) {
    return new ConditionConverter_Factory(metaConverterProvider, codeableConceptConverterProvider, conditionVerificationStatusConverterProvider, referenceConverterProvider, fhirResourceConverterLazyProvider, periodConverterProvider, extensionConverterProvider, evidenceConverterProvider);
  }

  /**
   * Expects a Lazy rather than a FhirResourceConverter, so a direct caller must supply its own
   * Lazy; every other parameter is a ready instance. The parameter order mirrors the
   * ConditionConverter constructor.
   */
  public static ConditionConverter newInstance(MetaConverter metaConverter,
      CodeableConceptConverter codeableConceptConverter,
      ConditionVerificationStatusConverter conditionVerificationStatusConverter,
      ReferenceConverter referenceConverter, Lazy<FhirResourceConverter> fhirResourceConverterLazy,
      PeriodConverter periodConverter, ExtensionConverter extensionConverter,
      EvidenceConverter evidenceConverter) {
    return new ConditionConverter(metaConverter, codeableConceptConverter, conditionVerificationStatusConverter, referenceConverter, fhirResourceConverterLazy, periodConverter, extensionConverter, evidenceConverter);
  }
}
