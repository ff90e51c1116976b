/*
 * Builds a new CodingPlainConverter on each get. The factory holds no state, so create always
 * returns the single instance that the nested holder class builds lazily the first time it is
 * used.
 */
package com.ibm.ega.android.communication.converter.coding;

import dagger.internal.Factory;

public final class CodingPlainConverter_Factory implements Factory<CodingPlainConverter> {
  @Override
  public CodingPlainConverter get() {
    return newInstance();
  }

  public static CodingPlainConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CodingPlainConverter newInstance() {
    return new CodingPlainConverter();
  }

  private static final class InstanceHolder {
    private static final CodingPlainConverter_Factory INSTANCE = new CodingPlainConverter_Factory();
  }
}
