/*
 * Hands Dagger ServerFlagConverter objects. With nothing to inject, get just forwards to
 * newInstance for a new converter.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

public final class ServerFlagConverter_Factory implements Factory<ServerFlagConverter> {
  @Override
  public ServerFlagConverter get() {
    return newInstance();
  }

  public static ServerFlagConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ServerFlagConverter newInstance() {
    return new ServerFlagConverter();
  }

  /**
   * create always returns this instance, which is built lazily when the nested class is first
   * touched.
   */
  private static final class InstanceHolder {
    private static final ServerFlagConverter_Factory INSTANCE = new ServerFlagConverter_Factory();
  }
}
