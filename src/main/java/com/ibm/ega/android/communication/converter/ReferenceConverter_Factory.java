/*
 * Provides ReferenceConverter instances for Dagger. No dependencies are required, so get simply
 * makes a new converter.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

public final class ReferenceConverter_Factory implements Factory<ReferenceConverter> {
  @Override
  public ReferenceConverter get() {
    return newInstance();
  }

  public static ReferenceConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReferenceConverter newInstance() {
    return new ReferenceConverter();
  }

  /**
   * create returns this one factory, which is built lazily the first time the holder class is
   * accessed.
   */
  private static final class InstanceHolder {
    private static final ReferenceConverter_Factory INSTANCE = new ReferenceConverter_Factory();
  }
}
