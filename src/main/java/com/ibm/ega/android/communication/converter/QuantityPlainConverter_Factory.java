/*
 * Gives Dagger QuantityPlainConverter objects. Because the converter needs nothing injected, each
 * get just calls newInstance.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

public final class QuantityPlainConverter_Factory implements Factory<QuantityPlainConverter> {
  @Override
  public QuantityPlainConverter get() {
    return newInstance();
  }

  public static QuantityPlainConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static QuantityPlainConverter newInstance() {
    return new QuantityPlainConverter();
  }

  /**
   * The factory has no state, so create hands out this single object, built when the holder class
   * is first initialized.
   */
  private static final class InstanceHolder {
    private static final QuantityPlainConverter_Factory INSTANCE = new QuantityPlainConverter_Factory();
  }
}
