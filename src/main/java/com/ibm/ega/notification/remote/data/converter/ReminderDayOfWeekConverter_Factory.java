/*
 * Hands ReminderDayOfWeekConverter objects to Dagger with no dependencies: each get call builds a
 * new converter through newInstance, while create returns one shared factory.
 */
package com.ibm.ega.notification.remote.data.converter;

import dagger.internal.Factory;

/**
 * A {@linkplain Factory factory} for creating {@linkplain ReminderDayOfWeekConverter} instances.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReminderDayOfWeekConverter_Factory implements Factory<ReminderDayOfWeekConverter> {
  @Override
  public ReminderDayOfWeekConverter get() {
    return newInstance();
  }

  public static ReminderDayOfWeekConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReminderDayOfWeekConverter newInstance() {
    return new ReminderDayOfWeekConverter();
  }

  // INSTANCE is built lazily on the first create call, and class initialization guarantees it is
  // built exactly once even when threads race.
  private static final class InstanceHolder {
    private static final ReminderDayOfWeekConverter_Factory INSTANCE = new ReminderDayOfWeekConverter_Factory();
  }
}
