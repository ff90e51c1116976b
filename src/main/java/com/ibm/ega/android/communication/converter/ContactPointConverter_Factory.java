/*
 * Supplies dependency-free ContactPointConverter instances: every get() or newInstance() call
 * makes a new one, and create() returns a single shared factory.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

public final class ContactPointConverter_Factory implements Factory<ContactPointConverter> {
  @Override
  public ContactPointConverter get() {
    return newInstance();
  }

  public static ContactPointConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContactPointConverter newInstance() {
    return new ContactPointConverter();
  }

  /**
   * Initialized lazily when create() first reads it.
   */
  private static final class InstanceHolder {
    private static final ContactPointConverter_Factory INSTANCE = new ContactPointConverter_Factory();
  }
}
