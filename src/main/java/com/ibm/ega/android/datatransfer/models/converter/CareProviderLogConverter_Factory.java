/*
 * Provides CareProviderLogConverter objects with no dependencies, through one shared, stateless
 * factory.
 */
package com.ibm.ega.android.datatransfer.models.converter;

import dagger.internal.Factory;

public final class CareProviderLogConverter_Factory implements Factory<CareProviderLogConverter> {
  @Override
  public CareProviderLogConverter get() {
    // Converters are never reused: each call returns a fresh CareProviderLogConverter, even though
    // create always hands back the same factory.
    return newInstance();
  }

  public static CareProviderLogConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CareProviderLogConverter newInstance() {
    return new CareProviderLogConverter();
  }

  private static final class InstanceHolder {
    private static final CareProviderLogConverter_Factory INSTANCE = new CareProviderLogConverter_Factory();
  }
}
