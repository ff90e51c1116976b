/*
 * Builds AppointmentConverter objects from four converter providers. The constructor and create
 * only store the providers and never call them. get() pulls one value from each provider and hands
 * all four to newInstance, the one place that calls the AppointmentConverter constructor. The
 * factory keeps no built converter, so each get() call constructs a new one, though the converters
 * passed in may be shared if their providers return the same objects.
 */
package com.ibm.ega.appointment.converter;

import com.ibm.ega.android.communication.converter.CodeableConceptConverter;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.converter.ParticipantConverter;
import com.ibm.ega.android.communication.converter.ReferenceConverter;
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.meta.MetaDTO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentConverter_Factory implements Factory<AppointmentConverter> {
  /**
   * Each provider field is final and read only inside get(), so a provider is asked for a value
   * once per get() call, not once per factory.
   */
  private final Provider<CodeableConceptConverter> codeableConceptConverterProvider;

  private final Provider<ParticipantConverter> participantConverterProvider;

  private final Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider;

  private final Provider<ReferenceConverter> referenceConverterProvider;

  public AppointmentConverter_Factory(
      Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<ParticipantConverter> participantConverterProvider,
      Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider,
      Provider<ReferenceConverter> referenceConverterProvider) {
    this.codeableConceptConverterProvider = codeableConceptConverterProvider;
    this.participantConverterProvider = participantConverterProvider;
    this.metaConverterProvider = metaConverterProvider;
    this.referenceConverterProvider = referenceConverterProvider;
  }

  @Override
  public AppointmentConverter get() {
    // Values are fetched left to right in the order of the AppointmentConverter constructor:
    // codeable concept, participant, meta, reference. If any provider throws, the later providers
    // are not called and no converter is built.
    return newInstance(codeableConceptConverterProvider.get(), participantConverterProvider.get(), metaConverterProvider.get(), referenceConverterProvider.get());
  }

  public static AppointmentConverter_Factory create(
      Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<ParticipantConverter> participantConverterProvider,
      Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider,
      Provider<ReferenceConverter> referenceConverterProvider) {
    return new AppointmentConverter_Factory(codeableConceptConverterProvider, participantConverterProvider, metaConverterProvider, referenceConverterProvider);
  }

  /**
   * Callers that already hold concrete converters can use this directly and skip the providers.
   */
  public static AppointmentConverter newInstance(
      CodeableConceptConverter codeableConceptConverter, ParticipantConverter participantConverter,
      ModelConverter<MetaDTO, Meta> metaConverter, ReferenceConverter referenceConverter) {
    return new AppointmentConverter(codeableConceptConverter, participantConverter, metaConverter, referenceConverter);
  }
}
