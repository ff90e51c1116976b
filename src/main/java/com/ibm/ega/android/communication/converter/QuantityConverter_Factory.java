/*
 * Supplies QuantityConverter instances for Dagger. The converter has no dependencies, so get
 * returns a new one each time.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

public final class QuantityConverter_Factory implements Factory<QuantityConverter> {
  @Override
  public QuantityConverter get() {
    return newInstance();
  }

  public static QuantityConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static QuantityConverter newInstance() {
    return new QuantityConverter();
  }

  /**
   * Holding the factory in a nested class defers its creation until create first runs, and it is
   * then built exactly once.
   */
  private static final class InstanceHolder {
    private static final QuantityConverter_Factory INSTANCE = new QuantityConverter_Factory();
  }
}
