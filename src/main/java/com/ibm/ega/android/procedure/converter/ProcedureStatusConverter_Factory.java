/*
 * Produces ProcedureStatusConverter instances, which need no dependencies. create therefore hands
 * out one shared factory from a holder class that the JVM initializes lazily and thread-safely on
 * first access. get() still builds a new converter on every call.
 */
package com.ibm.ega.android.procedure.converter;

import dagger.internal.Factory;

public final class ProcedureStatusConverter_Factory implements Factory<ProcedureStatusConverter> {
  @Override
  public ProcedureStatusConverter get() {
    return newInstance();
  }

  public static ProcedureStatusConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProcedureStatusConverter newInstance() {
    return new ProcedureStatusConverter();
  }

  private static final class InstanceHolder {
    private static final ProcedureStatusConverter_Factory INSTANCE = new ProcedureStatusConverter_Factory();
  }
}
