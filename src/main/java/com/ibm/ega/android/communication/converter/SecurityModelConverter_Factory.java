/*
 * Supplies SecurityModelConverter instances for Dagger. The converter takes no dependencies, so
 * every get returns a newly built one.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

public final class SecurityModelConverter_Factory implements Factory<SecurityModelConverter> {
  @Override
  public SecurityModelConverter get() {
    return newInstance();
  }

  public static SecurityModelConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SecurityModelConverter newInstance() {
    return new SecurityModelConverter();
  }

  /**
   * The shared factory is created on first use of this holder, and class initialization guarantees
   * it is built only once.
   */
  private static final class InstanceHolder {
    private static final SecurityModelConverter_Factory INSTANCE = new SecurityModelConverter_Factory();
  }
}
