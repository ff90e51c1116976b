/*
 * Produces RemoteNotificationConverter objects for Dagger. At each get call it pulls a
 * MetaConverter from the injected provider and passes it to the constructor through newInstance.
 */
package com.ibm.ega.notification.remote.data.converter;

import com.ibm.ega.android.communication.converter.MetaConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@linkplain Factory factory} for creating {@linkplain RemoteNotificationConverter} instances.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteNotificationConverter_Factory implements Factory<RemoteNotificationConverter> {
  private final Provider<MetaConverter> metaConverterProvider;

  public RemoteNotificationConverter_Factory(Provider<MetaConverter> metaConverterProvider) {
    this.metaConverterProvider = metaConverterProvider;
  }

  @Override
  public RemoteNotificationConverter get() {
    // The MetaConverter is fetched here rather than in the constructor, so building the factory
    // never forces its dependency to be created, and each call may receive a different instance.
    return newInstance(metaConverterProvider.get());
  }

  public static RemoteNotificationConverter_Factory create(
      Provider<MetaConverter> metaConverterProvider) {
    return new RemoteNotificationConverter_Factory(metaConverterProvider);
  }

  public static RemoteNotificationConverter newInstance(MetaConverter metaConverter) {
    return new RemoteNotificationConverter(metaConverter);
  }
}
