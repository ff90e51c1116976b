/*
 * Supplies MoneyConverter objects for dependency injection. Needing no dependencies, it shares one
 * factory through a lazily initialized holder, while get() and newInstance() build a new converter
 * on each call.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

public final class MoneyConverter_Factory implements Factory<MoneyConverter> {
  @Override
  public MoneyConverter get() {
    return newInstance();
  }

  public static MoneyConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MoneyConverter newInstance() {
    return new MoneyConverter();
  }

  private static final class InstanceHolder {
    private static final MoneyConverter_Factory INSTANCE = new MoneyConverter_Factory();
  }
}
