/*
 * Supplies MedicationDaytimeConverter objects to Dagger with nothing to resolve first, so get
 * builds a fresh converter through newInstance on every call.
 */
package com.ibm.ega.notification.remote.data.converter;

import dagger.internal.Factory;

/**
 * A {@linkplain Factory factory} for creating {@linkplain MedicationDaytimeConverter} instances.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MedicationDaytimeConverter_Factory implements Factory<MedicationDaytimeConverter> {
  @Override
  public MedicationDaytimeConverter get() {
    return newInstance();
  }

  public static MedicationDaytimeConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MedicationDaytimeConverter newInstance() {
    return new MedicationDaytimeConverter();
  }

  // The JVM creates INSTANCE only when create first reads this holder, and class initialization
  // makes that one-time creation thread-safe, so every caller shares one factory.
  private static final class InstanceHolder {
    private static final MedicationDaytimeConverter_Factory INSTANCE = new MedicationDaytimeConverter_Factory();
  }
}
