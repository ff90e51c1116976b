/*
 * Supplies new CareProviderConverter objects, which need no dependencies. A single stateless
 * factory serves every caller.
 */
package com.ibm.ega.android.datatransfer.models.converter;

import dagger.internal.Factory;

public final class CareProviderConverter_Factory implements Factory<CareProviderConverter> {
  @Override
  public CareProviderConverter get() {
    return newInstance();
  }

  public static CareProviderConverter_Factory create() {
    // The JVM initializes the holder class only on first use, so the one shared factory is created
    // lazily and thread-safely.
    return InstanceHolder.INSTANCE;
  }

  public static CareProviderConverter newInstance() {
    return new CareProviderConverter();
  }

  private static final class InstanceHolder {
    private static final CareProviderConverter_Factory INSTANCE = new CareProviderConverter_Factory();
  }
}
