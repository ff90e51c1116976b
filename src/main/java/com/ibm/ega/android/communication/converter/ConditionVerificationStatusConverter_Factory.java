/*
 * Supplies dependency-free ConditionVerificationStatusConverter instances: get() and newInstance()
 * each create a new one, and create() always hands back the same factory object.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

public final class ConditionVerificationStatusConverter_Factory implements Factory<ConditionVerificationStatusConverter> {
  @Override
  public ConditionVerificationStatusConverter get() {
    return newInstance();
  }

  public static ConditionVerificationStatusConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConditionVerificationStatusConverter newInstance() {
    return new ConditionVerificationStatusConverter();
  }

  /**
   * Loaded on the first create() call; its one-time class initialization gives all callers that
   * single factory.
   */
  private static final class InstanceHolder {
    private static final ConditionVerificationStatusConverter_Factory INSTANCE = new ConditionVerificationStatusConverter_Factory();
  }
}
