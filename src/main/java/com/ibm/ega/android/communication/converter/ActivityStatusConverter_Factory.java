/*
 * Supplies dependency-free ActivityStatusConverter instances: get() and newInstance() each build a
 * fresh one, while create() always returns one shared factory.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

public final class ActivityStatusConverter_Factory implements Factory<ActivityStatusConverter> {
  @Override
  public ActivityStatusConverter get() {
    return newInstance();
  }

  public static ActivityStatusConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ActivityStatusConverter newInstance() {
    return new ActivityStatusConverter();
  }

  /**
   * JVM class initialization runs once, on the first create() call, so every caller gets the same
   * factory object.
   */
  private static final class InstanceHolder {
    private static final ActivityStatusConverter_Factory INSTANCE = new ActivityStatusConverter_Factory();
  }
}
