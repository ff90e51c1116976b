/*
 * Creates RemoteNotificationScheduleConverter objects for Dagger by combining a MetaConverter with
 * a SchedulingSchemaConverter taken from two injected providers. Building the factory only stores
 * the providers; both are resolved at each get, and the results go through newInstance in
 * constructor order.
 */
package com.ibm.ega.notification.remote.data.converter;

import com.ibm.ega.android.communication.converter.MetaConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@linkplain Factory factory} for creating {@linkplain RemoteNotificationScheduleConverter} instances.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteNotificationScheduleConverter_Factory implements Factory<RemoteNotificationScheduleConverter> {
  private final Provider<MetaConverter> metaConverterProvider;

  private final Provider<SchedulingSchemaConverter> schedulingSchemaConverterProvider;

  public RemoteNotificationScheduleConverter_Factory(
      Provider<MetaConverter> metaConverterProvider,
      Provider<SchedulingSchemaConverter> schedulingSchemaConverterProvider) {
    this.metaConverterProvider = metaConverterProvider;
    this.schedulingSchemaConverterProvider = schedulingSchemaConverterProvider;
  }

  @Override
  public RemoteNotificationScheduleConverter get() {
    // Each call asks both providers again and builds a new converter, so any sharing of its
    // dependencies comes from the providers' scoping.
    return newInstance(metaConverterProvider.get(), schedulingSchemaConverterProvider.get());
  }

  public static RemoteNotificationScheduleConverter_Factory create(
      Provider<MetaConverter> metaConverterProvider,
      Provider<SchedulingSchemaConverter> schedulingSchemaConverterProvider) {
    return new RemoteNotificationScheduleConverter_Factory(metaConverterProvider, schedulingSchemaConverterProvider);
  }

  // Lets callers build the converter from dependencies they already hold, with no provider
  // involved.
  public static RemoteNotificationScheduleConverter newInstance(MetaConverter metaConverter,
      SchedulingSchemaConverter schedulingSchemaConverter) {
    return new RemoteNotificationScheduleConverter(metaConverter, schedulingSchemaConverter);
  }
}
