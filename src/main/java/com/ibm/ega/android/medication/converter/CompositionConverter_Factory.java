/*
 * Supplies CompositionConverter instances to Dagger by holding one provider for each of the eight
 * converters the constructor needs. Each get() call pulls a value from every provider and passes
 * the values positionally to newInstance, which invokes the constructor directly. create is the
 * static entry point that pairs providers with a new factory. newInstance lets callers that
 * already hold the converters skip the providers. Argument order is the same across the
 * constructor, create, get and newInstance, so a change to CompositionConverter's parameter list
 * has to be mirrored in all four.
 */
package com.ibm.ega.android.medication.converter;

import com.ibm.ega.android.communication.converter.CodeableConceptConverter;
import com.ibm.ega.android.communication.converter.ExtensionConverter;
import com.ibm.ega.android.communication.converter.FhirResourceConverter;
import com.ibm.ega.android.communication.converter.IdentifierConverter;
import com.ibm.ega.android.communication.converter.MetaConverter;
import com.ibm.ega.android.communication.converter.ReferenceConverter;
import com.ibm.ega.android.communication.converter.ServerFlagConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompositionConverter_Factory implements Factory<CompositionConverter> {
  private final Provider<CodeableConceptConverter> codeableConceptConverterProvider;

  private final Provider<ExtensionConverter> extensionConverterProvider;

  private final Provider<FhirResourceConverter> fhirResourceConverterProvider;

  private final Provider<IdentifierConverter> identifierConverterProvider;

  private final Provider<MetaConverter> metaConverterProvider;

  private final Provider<ReferenceConverter> referenceConverterProvider;

  private final Provider<SectionConverter> sectionConverterProvider;

  private final Provider<ServerFlagConverter> serverFlagConverterProvider;

  /**
   * Stores the providers without calling them, so no converter is requested from any provider
   * until get() runs.
   */
  public CompositionConverter_Factory(Provider<CodeableConceptConverter> codeableConceptConverterProvider, Provider<ExtensionConverter> extensionConverterProvider, Provider<FhirResourceConverter> fhirResourceConverterProvider, Provider<IdentifierConverter> identifierConverterProvider, Provider<MetaConverter> metaConverterProvider, Provider<ReferenceConverter> referenceConverterProvider, Provider<SectionConverter> sectionConverterProvider, Provider<ServerFlagConverter> serverFlagConverterProvider) {
    this.codeableConceptConverterProvider = codeableConceptConverterProvider;
    this.extensionConverterProvider = extensionConverterProvider;
    this.fhirResourceConverterProvider = fhirResourceConverterProvider;
    this.identifierConverterProvider = identifierConverterProvider;
    this.metaConverterProvider = metaConverterProvider;
    this.referenceConverterProvider = referenceConverterProvider;
    this.sectionConverterProvider = sectionConverterProvider;
    this.serverFlagConverterProvider = serverFlagConverterProvider;
  }

  @Override
  public CompositionConverter get() {
    // Providers are queried in parameter order, since Java evaluates arguments left to right. Each
    // provider may hand back a new or a shared object depending on how it is bound. The factory
    // itself caches nothing, so two get() calls give two distinct CompositionConverter objects.
    return newInstance(codeableConceptConverterProvider.get(), extensionConverterProvider.get(), fhirResourceConverterProvider.get(), identifierConverterProvider.get(), metaConverterProvider.get(), referenceConverterProvider.get(), sectionConverterProvider.get(), serverFlagConverterProvider.get());
  }

  public static CompositionConverter_Factory create(Provider<CodeableConceptConverter> codeableConceptConverterProvider, Provider<ExtensionConverter> extensionConverterProvider, Provider<FhirResourceConverter> fhirResourceConverterProvider, Provider<IdentifierConverter> identifierConverterProvider, Provider<MetaConverter> metaConverterProvider, Provider<ReferenceConverter> referenceConverterProvider, Provider<SectionConverter> sectionConverterProvider, Provider<ServerFlagConverter> serverFlagConverterProvider) {
    return new CompositionConverter_Factory(codeableConceptConverterProvider, extensionConverterProvider, fhirResourceConverterProvider, identifierConverterProvider, metaConverterProvider, referenceConverterProvider, sectionConverterProvider, serverFlagConverterProvider);
  }

  /**
   * Static, so callers holding ready-made converters can build a CompositionConverter without any
   * Provider; get() routes through here so both paths share one constructor call.
   */
  public static CompositionConverter newInstance(CodeableConceptConverter codeableConceptConverter, ExtensionConverter extensionConverter, FhirResourceConverter fhirResourceConverter, IdentifierConverter identifierConverter, MetaConverter metaConverter, ReferenceConverter referenceConverter, SectionConverter sectionConverter, ServerFlagConverter serverFlagConverter) {
    return new CompositionConverter(codeableConceptConverter, extensionConverter, fhirResourceConverter, identifierConverter, metaConverter, referenceConverter, sectionConverter, serverFlagConverter);
  }
}
