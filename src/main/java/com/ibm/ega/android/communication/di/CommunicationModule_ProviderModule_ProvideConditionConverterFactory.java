/*
 * Assembles the ModelConverter that turns ConditionDTO into ConditionContract from eight
 * collaborators: the meta, codeable concept, verification status, reference, FHIR resource,
 * period, extension and evidence converters. get resolves seven of them eagerly from their
 * providers. It wraps the FHIR resource provider in DoubleCheck.lazy instead, so that converter is
 * only created when the condition converter first asks for it. Everything goes to
 * ProviderModule.provideConditionConverter in a fixed argument order, and a null result is
 * rejected.
 */
package com.ibm.ega.android.communication.di;

import com.ibm.ega.android.communication.converter.CodeableConceptConverter;
import com.ibm.ega.android.communication.converter.ConditionVerificationStatusConverter;
import com.ibm.ega.android.communication.converter.EvidenceConverter;
import com.ibm.ega.android.communication.converter.ExtensionConverter;
import com.ibm.ega.android.communication.converter.FhirResourceConverter;
import com.ibm.ega.android.communication.converter.MetaConverter;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.converter.PeriodConverter;
import com.ibm.ega.android.communication.converter.ReferenceConverter;
import com.ibm.ega.android.communication.models.dto.ConditionDTO;
import com.ibm.ega.android.communication.models.items.condition.ConditionContract;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommunicationModule_ProviderModule_ProvideConditionConverterFactory implements Factory<ModelConverter<ConditionDTO, ConditionContract>> {
  private final CommunicationModule.ProviderModule module;

  private final Provider<MetaConverter> metaConverterProvider;

  private final Provider<CodeableConceptConverter> codeableConceptConverterProvider;

  private final Provider<ConditionVerificationStatusConverter> conditionVerificationStatusConverterProvider;

  private final Provider<ReferenceConverter> referenceConverterProvider;

  /**
   * Held as a plain Provider; get wraps it in a Lazy rather than calling it, which defers creating
   * the FHIR resource converter.
   */
  private final Provider<FhirResourceConverter> fhirResourceConverterLazyProvider;

  private final Provider<PeriodConverter> periodConverterProvider;

  private final Provider<ExtensionConverter> extensionConverterProvider;

  private final Provider<EvidenceConverter> evidenceConverterProvider;

  /**
   * The constructor only stores providers and resolves no dependency. Building the factory
   * therefore never constructs a converter, whatever order the graph wires factories in.
   */
  public CommunicationModule_ProviderModule_ProvideConditionConverterFactory(
      CommunicationModule.ProviderModule module, Provider<MetaConverter> metaConverterProvider,
      Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<ConditionVerificationStatusConverter> conditionVerificationStatusConverterProvider,
      Provider<ReferenceConverter> referenceConverterProvider,
      Provider<FhirResourceConverter> fhirResourceConverterLazyProvider,
      Provider<PeriodConverter> periodConverterProvider,
      Provider<ExtensionConverter> extensionConverterProvider,
      Provider<EvidenceConverter> evidenceConverterProvider) {
    this.module = module;
    this.metaConverterProvider = metaConverterProvider;
    this.codeableConceptConverterProvider = codeableConceptConverterProvider;
    this.conditionVerificationStatusConverterProvider = conditionVerificationStatusConverterProvider;
    this.referenceConverterProvider = referenceConverterProvider;
    this.fhirResourceConverterLazyProvider = fhirResourceConverterLazyProvider;
    this.periodConverterProvider = periodConverterProvider;
    this.extensionConverterProvider = extensionConverterProvider;
    this.evidenceConverterProvider = evidenceConverterProvider;
  }

  @Override
  public ModelConverter<ConditionDTO, ConditionContract> get() {
    // DoubleCheck.lazy returns a Lazy that calls the provider at most once, on its first get,
    // using synchronised double-checked locking, and returns the same instance afterwards.
    // Building the condition converter therefore never constructs the FHIR resource converter;
    // that happens on the first Lazy.get, which is also where any failure from it surfaces. Each
    // get here makes a new Lazy, so two condition converters do not share that memoised instance
    // unless the underlying binding does. The other seven providers are called left to right in
    // argument order.
    return provideConditionConverter(module, metaConverterProvider.get(), codeableConceptConverterProvider.get(), conditionVerificationStatusConverterProvider.get(), referenceConverterProvider.get(), DoubleCheck.lazy(fhirResourceConverterLazyProvider), periodConverterProvider.get(), extensionConverterProvider.get(), evidenceConverterProvider.get());
  }

  public static CommunicationModule_ProviderModule_ProvideConditionConverterFactory create(
      CommunicationModule.ProviderModule module, Provider<MetaConverter> metaConverterProvider,
      Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<ConditionVerificationStatusConverter> conditionVerificationStatusConverterProvider,
      Provider<ReferenceConverter> referenceConverterProvider,
      Provider<FhirResourceConverter> fhirResourceConverterLazyProvider,
      Provider<PeriodConverter> periodConverterProvider,
      Provider<ExtensionConverter> extensionConverterProvider,
      Provider<EvidenceConverter> evidenceConverterProvider) {
    return new CommunicationModule_ProviderModule_ProvideConditionConverterFactory(module, metaConverterProvider, codeableConceptConverterProvider, conditionVerificationStatusConverterProvider, referenceConverterProvider, fhirResourceConverterLazyProvider, periodConverterProvider, extensionConverterProvider, evidenceConverterProvider);
  }

  /**
   * Callers of this static form supply ready-made converters and any Lazy implementation. Every
   * parameter has a distinct type, so passing converters in the wrong order fails to compile
   * rather than miswiring the condition converter.
   */
  public static ModelConverter<ConditionDTO, ConditionContract> provideConditionConverter(
      CommunicationModule.ProviderModule instance, MetaConverter metaConverter,
      CodeableConceptConverter codeableConceptConverter,
      ConditionVerificationStatusConverter conditionVerificationStatusConverter,
      ReferenceConverter referenceConverter, Lazy<FhirResourceConverter> fhirResourceConverterLazy,
      PeriodConverter periodConverter, ExtensionConverter extensionConverter,
      EvidenceConverter evidenceConverter) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so no
    // null converter reaches code that converts ConditionDTO objects.
    return Preconditions.checkNotNullFromProvides(instance.provideConditionConverter(metaConverter, codeableConceptConverter, conditionVerificationStatusConverter, referenceConverter, fhirResourceConverterLazy, periodConverter, extensionConverter, evidenceConverter));
  }
}
