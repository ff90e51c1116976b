/*
 * Builds ReminderRecurringSchemaConverter objects for Dagger and gives each one a
 * ReminderDayOfWeekConverter taken from the injected provider. Unlike the factories without
 * dependencies, create returns a new factory on each call, because every factory holds its own
 * provider.
 */
package com.ibm.ega.notification.remote.data.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@linkplain Factory factory} for creating {@linkplain ReminderRecurringSchemaConverter} instances.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReminderRecurringSchemaConverter_Factory implements Factory<ReminderRecurringSchemaConverter> {
  private final Provider<ReminderDayOfWeekConverter> reminderDayOfWeekConverterProvider;

  public ReminderRecurringSchemaConverter_Factory(
      Provider<ReminderDayOfWeekConverter> reminderDayOfWeekConverterProvider) {
    this.reminderDayOfWeekConverterProvider = reminderDayOfWeekConverterProvider;
  }

  @Override
  public ReminderRecurringSchemaConverter get() {
    // The provider is asked again on every get, so whether converters share one day-of-week
    // converter depends on how that provider scopes it.
    return newInstance(reminderDayOfWeekConverterProvider.get());
  }

  public static ReminderRecurringSchemaConverter_Factory create(
      Provider<ReminderDayOfWeekConverter> reminderDayOfWeekConverterProvider) {
    return new ReminderRecurringSchemaConverter_Factory(reminderDayOfWeekConverterProvider);
  }

  public static ReminderRecurringSchemaConverter newInstance(
      ReminderDayOfWeekConverter reminderDayOfWeekConverter) {
    return new ReminderRecurringSchemaConverter(reminderDayOfWeekConverter);
  }
}
