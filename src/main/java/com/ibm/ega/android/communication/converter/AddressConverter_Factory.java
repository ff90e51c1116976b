/*
 * Supplies dependency-free AddressConverter instances: get() and newInstance() each construct a
 * new one, and create() returns a single shared factory.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

public final class AddressConverter_Factory implements Factory<AddressConverter> {
  @Override
  public AddressConverter get() {
    return newInstance();
  }

  public static AddressConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AddressConverter newInstance() {
    return new AddressConverter();
  }

  /**
   * Initialized only when create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final AddressConverter_Factory INSTANCE = new AddressConverter_Factory();
  }
}
