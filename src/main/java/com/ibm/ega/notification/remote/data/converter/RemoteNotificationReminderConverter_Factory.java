/*
 * Creates RemoteNotificationReminderConverter objects for Dagger from two injected providers, one
 * for a MetaConverter and one for a ReminderRecurringSchemaConverter. The factory only stores the
 * providers; each get resolves both and hands them to newInstance in the constructor's argument
 * order.
 */
package com.ibm.ega.notification.remote.data.converter;

import com.ibm.ega.android.communication.converter.MetaConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@linkplain Factory factory} for creating {@linkplain RemoteNotificationReminderConverter} instances.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteNotificationReminderConverter_Factory implements Factory<RemoteNotificationReminderConverter> {
  private final Provider<MetaConverter> metaConverterProvider;

  private final Provider<ReminderRecurringSchemaConverter> reminderRecurringSchemaConverterProvider;

  public RemoteNotificationReminderConverter_Factory(
      Provider<MetaConverter> metaConverterProvider,
      Provider<ReminderRecurringSchemaConverter> reminderRecurringSchemaConverterProvider) {
    this.metaConverterProvider = metaConverterProvider;
    this.reminderRecurringSchemaConverterProvider = reminderRecurringSchemaConverterProvider;
  }

  @Override
  public RemoteNotificationReminderConverter get() {
    // Both providers are queried on every call, the MetaConverter first, so each returned
    // converter gets whatever instances the providers give out, shared only if those providers are
    // scoped.
    return newInstance(metaConverterProvider.get(), reminderRecurringSchemaConverterProvider.get());
  }

  public static RemoteNotificationReminderConverter_Factory create(
      Provider<MetaConverter> metaConverterProvider,
      Provider<ReminderRecurringSchemaConverter> reminderRecurringSchemaConverterProvider) {
    return new RemoteNotificationReminderConverter_Factory(metaConverterProvider, reminderRecurringSchemaConverterProvider);
  }

  // Static path that builds the converter from dependencies the caller already holds and bypasses
  // the providers entirely, so no lookup happens.
  public static RemoteNotificationReminderConverter newInstance(MetaConverter metaConverter,
      ReminderRecurringSchemaConverter reminderRecurringSchemaConverter) {
    return new RemoteNotificationReminderConverter(metaConverter, reminderRecurringSchemaConverter);
  }
}
