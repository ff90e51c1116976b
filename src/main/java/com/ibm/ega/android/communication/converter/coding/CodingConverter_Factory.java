/*
 * Supplies a new CodingConverter on each get. The factory has no dependencies, so create hands out
 * one shared instance, built on first use inside the nested holder class.
 */
package com.ibm.ega.android.communication.converter.coding;

import dagger.internal.Factory;

public final class CodingConverter_Factory implements Factory<CodingConverter> {
  @Override
  public CodingConverter get() {
    return newInstance();
  }

  public static CodingConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CodingConverter newInstance() {
    return new CodingConverter();
  }

  private static final class InstanceHolder {
    private static final CodingConverter_Factory INSTANCE = new CodingConverter_Factory();
  }
}
