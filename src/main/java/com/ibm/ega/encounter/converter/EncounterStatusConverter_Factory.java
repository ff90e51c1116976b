/*
 * Hands out new EncounterStatusConverter objects, which need no dependencies, while the factory
 * itself is one shared instance.
 */
package com.ibm.ega.encounter.converter;

import dagger.internal.Factory;

public final class EncounterStatusConverter_Factory implements Factory<EncounterStatusConverter> {
  @Override
  public EncounterStatusConverter get() {
    return newInstance();
  }

  public static EncounterStatusConverter_Factory create() {
    // Returns the single INSTANCE of the nested holder, which is created when the holder class is
    // first loaded, but get still builds a new converter on each call.
    return InstanceHolder.INSTANCE;
  }

  public static EncounterStatusConverter newInstance() {
    return new EncounterStatusConverter();
  }

  private static final class InstanceHolder {
    private static final EncounterStatusConverter_Factory INSTANCE = new EncounterStatusConverter_Factory();
  }
}
