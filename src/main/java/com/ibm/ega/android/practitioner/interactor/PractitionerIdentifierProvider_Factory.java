/*
 * Creates PractitionerIdentifierProvider through its no-argument constructor, a new object on each
 * get(), while create() always returns one shared factory.
 */
package com.ibm.ega.android.practitioner.interactor;

import dagger.internal.Factory;

public final class PractitionerIdentifierProvider_Factory implements Factory<PractitionerIdentifierProvider> {
  @Override
  public PractitionerIdentifierProvider get() {
    return newInstance();
  }

  public static PractitionerIdentifierProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PractitionerIdentifierProvider newInstance() {
    return new PractitionerIdentifierProvider();
  }

  /**
   * Class initialization builds INSTANCE on the first call to create(), without locking.
   */
  private static final class InstanceHolder {
    private static final PractitionerIdentifierProvider_Factory INSTANCE = new PractitionerIdentifierProvider_Factory();
  }
}
