/*
 * Supplies HumanNameConverter objects through Dagger's Factory interface. With no dependencies,
 * create() reuses one factory held in a lazy holder, and each get() returns a newly built
 * converter.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

public final class HumanNameConverter_Factory implements Factory<HumanNameConverter> {
  @Override
  public HumanNameConverter get() {
    return newInstance();
  }

  public static HumanNameConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HumanNameConverter newInstance() {
    return new HumanNameConverter();
  }

  private static final class InstanceHolder {
    private static final HumanNameConverter_Factory INSTANCE = new HumanNameConverter_Factory();
  }
}
