/*
 * Supplies dependency-free ContentProviderDetailsConverter instances: get() and newInstance() each
 * build a new converter, while create() always returns the same factory.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

public final class ContentProviderDetailsConverter_Factory implements Factory<ContentProviderDetailsConverter> {
  @Override
  public ContentProviderDetailsConverter get() {
    return newInstance();
  }

  public static ContentProviderDetailsConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContentProviderDetailsConverter newInstance() {
    return new ContentProviderDetailsConverter();
  }

  /**
   * Class initialization runs once, when create() first touches this holder, so every caller
   * shares that factory.
   */
  private static final class InstanceHolder {
    private static final ContentProviderDetailsConverter_Factory INSTANCE = new ContentProviderDetailsConverter_Factory();
  }
}
