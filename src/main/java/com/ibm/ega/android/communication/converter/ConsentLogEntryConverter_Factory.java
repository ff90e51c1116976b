/*
 * Supplies dependency-free ConsentLogEntryConverter instances: get() and newInstance() construct a
 * new one each time, while create() returns one shared factory.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

public final class ConsentLogEntryConverter_Factory implements Factory<ConsentLogEntryConverter> {
  @Override
  public ConsentLogEntryConverter get() {
    return newInstance();
  }

  public static ConsentLogEntryConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConsentLogEntryConverter newInstance() {
    return new ConsentLogEntryConverter();
  }

  /**
   * Created once on first access through create().
   */
  private static final class InstanceHolder {
    private static final ConsentLogEntryConverter_Factory INSTANCE = new ConsentLogEntryConverter_Factory();
  }
}
