/*
 * Supplies ParticipantConverter instances for Dagger from a single PractitionerConverter provider,
 * which get resolves on each call before delegating to newInstance.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParticipantConverter_Factory implements Factory<ParticipantConverter> {
  private final Provider<PractitionerConverter> practitionerConverterProvider;

  public ParticipantConverter_Factory(Provider<PractitionerConverter> practitionerConverterProvider) {
    this.practitionerConverterProvider = practitionerConverterProvider;
  }

  @Override
  public ParticipantConverter get() {
    // The provider is asked anew on every get, so sharing of the PractitionerConverter depends on
    // its binding.
    return newInstance(practitionerConverterProvider.get());
  }

  public static ParticipantConverter_Factory create(
      Provider<PractitionerConverter> practitionerConverterProvider) {
    return new ParticipantConverter_Factory(practitionerConverterProvider);
  }

  public static ParticipantConverter newInstance(PractitionerConverter practitionerConverter) {
    return new ParticipantConverter(practitionerConverter);
  }
}
