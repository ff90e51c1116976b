/*
 * Dagger factory for CompositionTrackingEntryConverter, whose constructor takes no arguments. With
 * no state to hold, create returns one shared factory, while get() still builds a new converter on
 * each call.
 */
package com.ibm.ega.android.medication.converter;

import dagger.internal.Factory;

public final class CompositionTrackingEntryConverter_Factory implements Factory<CompositionTrackingEntryConverter> {
  @Override
  public CompositionTrackingEntryConverter get() {
    return newInstance();
  }

  public static CompositionTrackingEntryConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CompositionTrackingEntryConverter newInstance() {
    return new CompositionTrackingEntryConverter();
  }

  /**
   * Holder class, so the JVM creates INSTANCE once, on the first call to create.
   */
  private static final class InstanceHolder {
    private static final CompositionTrackingEntryConverter_Factory INSTANCE = new CompositionTrackingEntryConverter_Factory();
  }
}
