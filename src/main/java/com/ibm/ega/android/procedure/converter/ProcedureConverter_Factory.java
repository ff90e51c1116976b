/*
 * Assembles ProcedureConverter objects for Dagger from five converter providers: status, activity
 * definition, codeable concept, metadata and reference. The providers are kept as given. get()
 * resolves all five in one pass, then calls newInstance, which forwards them in the same order to
 * the ProcedureConverter constructor. No instance is cached here, so each get() yields a new
 * converter.
 */
package com.ibm.ega.android.procedure.converter;

import com.ibm.ega.android.communication.converter.ActivityDefinitionConverter;
import com.ibm.ega.android.communication.converter.CodeableConceptConverter;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.converter.ReferenceConverter;
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.meta.MetaDTO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProcedureConverter_Factory implements Factory<ProcedureConverter> {
  private final Provider<ProcedureStatusConverter> procedureStatusConverterProvider;

  private final Provider<ActivityDefinitionConverter> activityDefinitionConverterProvider;

  private final Provider<CodeableConceptConverter> codeableConceptConverterProvider;

  /**
   * Declared against the generic ModelConverter interface rather than a concrete class, so any
   * converter from MetaDTO to Meta can be bound here.
   */
  private final Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider;

  private final Provider<ReferenceConverter> referenceConverterProvider;

  /**
   * No argument is checked for null, so a missing provider fails only when get() runs.
   */
  public ProcedureConverter_Factory(
      Provider<ProcedureStatusConverter> procedureStatusConverterProvider,
      Provider<ActivityDefinitionConverter> activityDefinitionConverterProvider,
      Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider,
      Provider<ReferenceConverter> referenceConverterProvider) {
    this.procedureStatusConverterProvider = procedureStatusConverterProvider;
    this.activityDefinitionConverterProvider = activityDefinitionConverterProvider;
    this.codeableConceptConverterProvider = codeableConceptConverterProvider;
    this.metaConverterProvider = metaConverterProvider;
    this.referenceConverterProvider = referenceConverterProvider;
  }

  @Override
  public ProcedureConverter get() {
    // All five providers are queried on each call in declaration order. An exception from any of
    // them aborts the call before the ProcedureConverter constructor runs.
    return newInstance(
        procedureStatusConverterProvider.get(),
        activityDefinitionConverterProvider.get(),
        codeableConceptConverterProvider.get(),
        metaConverterProvider.get(),
        referenceConverterProvider.get());
  }

  public static ProcedureConverter_Factory create(
      Provider<ProcedureStatusConverter> procedureStatusConverterProvider,
      Provider<ActivityDefinitionConverter> activityDefinitionConverterProvider,
      Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider,
      Provider<ReferenceConverter> referenceConverterProvider) {
    return new ProcedureConverter_Factory(
        procedureStatusConverterProvider,
        activityDefinitionConverterProvider,
        codeableConceptConverterProvider,
        metaConverterProvider,
        referenceConverterProvider);
  }

  /**
   * Static path that skips the providers, for callers already holding the five converters.
   */
  public static ProcedureConverter newInstance(
      ProcedureStatusConverter procedureStatusConverter,
      ActivityDefinitionConverter activityDefinitionConverter,
      CodeableConceptConverter codeableConceptConverter,
      ModelConverter<MetaDTO, Meta> metaConverter, ReferenceConverter referenceConverter) {
    return new ProcedureConverter(procedureStatusConverter, activityDefinitionConverter, codeableConceptConverter, metaConverter, referenceConverter);
  }
}
