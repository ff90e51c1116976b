/*
 * Supplies DayOfWeekConverter objects through Dagger's Factory interface. The converter has no
 * dependencies, so one shared factory serves all callers, while each get() builds a new converter.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

public final class DayOfWeekConverter_Factory implements Factory<DayOfWeekConverter> {
  @Override
  public DayOfWeekConverter get() {
    return newInstance();
  }

  public static DayOfWeekConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DayOfWeekConverter newInstance() {
    return new DayOfWeekConverter();
  }

  /**
   * The JVM creates INSTANCE once, when create() first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final DayOfWeekConverter_Factory INSTANCE = new DayOfWeekConverter_Factory();
  }
}
