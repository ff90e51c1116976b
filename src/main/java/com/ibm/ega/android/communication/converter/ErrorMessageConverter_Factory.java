/*
 * Provides ErrorMessageConverter objects via Dagger's Factory interface. It takes no dependencies,
 * so create() hands out one lazily built shared factory, while get() and newInstance() construct a
 * new converter on each call.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

public final class ErrorMessageConverter_Factory implements Factory<ErrorMessageConverter> {
  @Override
  public ErrorMessageConverter get() {
    return newInstance();
  }

  public static ErrorMessageConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ErrorMessageConverter newInstance() {
    return new ErrorMessageConverter();
  }

  private static final class InstanceHolder {
    private static final ErrorMessageConverter_Factory INSTANCE = new ErrorMessageConverter_Factory();
  }
}
