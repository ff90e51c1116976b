/*
 * Supplies SchedulingSchemaConverter objects to Dagger, each built around a
 * MedicationDaytimeConverter obtained from the injected provider when get runs. Each create call
 * yields a new factory that wraps the given provider.
 */
package com.ibm.ega.notification.remote.data.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@linkplain Factory factory} for creating {@linkplain SchedulingSchemaConverter} instances.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SchedulingSchemaConverter_Factory implements Factory<SchedulingSchemaConverter> {
  private final Provider<MedicationDaytimeConverter> medicationDaytimeConverterProvider;

  public SchedulingSchemaConverter_Factory(
      Provider<MedicationDaytimeConverter> medicationDaytimeConverterProvider) {
    this.medicationDaytimeConverterProvider = medicationDaytimeConverterProvider;
  }

  @Override
  public SchedulingSchemaConverter get() {
    // The daytime converter is fetched on each call instead of being kept in the factory, which
    // leaves its lifetime to the provider.
    return newInstance(medicationDaytimeConverterProvider.get());
  }

  public static SchedulingSchemaConverter_Factory create(
      Provider<MedicationDaytimeConverter> medicationDaytimeConverterProvider) {
    return new SchedulingSchemaConverter_Factory(medicationDaytimeConverterProvider);
  }

  public static SchedulingSchemaConverter newInstance(
      MedicationDaytimeConverter medicationDaytimeConverter) {
    return new SchedulingSchemaConverter(medicationDaytimeConverter);
  }
}
