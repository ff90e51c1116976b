/*
 * Dagger factory for SurgeryDayConverter, which takes no dependencies.
 */
package com.ibm.ega.android.practitioner.converter;

import dagger.internal.Factory;

public final class SurgeryDayConverter_Factory implements Factory<SurgeryDayConverter> {
  @Override
  public SurgeryDayConverter get() {
    return newInstance();
  }

  public static SurgeryDayConverter_Factory create() {
    // Returns one shared, stateless factory held in a lazily loaded holder class; each get() on it
    // still builds a new converter.
    return InstanceHolder.INSTANCE;
  }

  public static SurgeryDayConverter newInstance() {
    return new SurgeryDayConverter();
  }

  private static final class InstanceHolder {
    private static final SurgeryDayConverter_Factory INSTANCE = new SurgeryDayConverter_Factory();
  }
}
