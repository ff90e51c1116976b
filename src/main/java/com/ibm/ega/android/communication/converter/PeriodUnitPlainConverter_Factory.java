/*
 * Gives Dagger PeriodUnitPlainConverter instances. The converter takes no arguments, so each get
 * simply returns a new one.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

public final class PeriodUnitPlainConverter_Factory implements Factory<PeriodUnitPlainConverter> {
  @Override
  public PeriodUnitPlainConverter get() {
    return newInstance();
  }

  public static PeriodUnitPlainConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PeriodUnitPlainConverter newInstance() {
    return new PeriodUnitPlainConverter();
  }

  /**
   * The factory is stateless, so every create call returns this one object, made when the holder
   * class is first loaded.
   */
  private static final class InstanceHolder {
    private static final PeriodUnitPlainConverter_Factory INSTANCE = new PeriodUnitPlainConverter_Factory();
  }
}
