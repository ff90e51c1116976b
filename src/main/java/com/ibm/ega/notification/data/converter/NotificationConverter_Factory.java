/*
 * Dagger factory that builds a NotificationConverter from a MetaConverter and a ContainedConverter
 * supplied by providers.
 */
package com.ibm.ega.notification.data.converter;

import com.ibm.ega.android.communication.converter.MetaConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationConverter_Factory implements Factory<NotificationConverter> {
  private final Provider<MetaConverter> metaConverterProvider;

  private final Provider<ContainedConverter> containedConverterProvider;

  public NotificationConverter_Factory(Provider<MetaConverter> metaConverterProvider,
      Provider<ContainedConverter> containedConverterProvider) {
    this.metaConverterProvider = metaConverterProvider;
    this.containedConverterProvider = containedConverterProvider;
  }

  /**
   * Resolves both providers on every call, so each get returns a new converter unless the caller
   * wraps this factory in a caching provider.
   */
  @Override
  public NotificationConverter get() {
    return newInstance(metaConverterProvider.get(), containedConverterProvider.get());
  }

  /**
   * Stores the providers without resolving them; nothing is built until get.
   */
  public static NotificationConverter_Factory create(Provider<MetaConverter> metaConverterProvider,
      Provider<ContainedConverter> containedConverterProvider) {
    return new NotificationConverter_Factory(metaConverterProvider, containedConverterProvider);
  }

  /**
   * Builds a converter directly from ready instances, skipping the providers.
   */
  public static NotificationConverter newInstance(MetaConverter metaConverter,
      ContainedConverter containedConverter) {
    return new NotificationConverter(metaConverter, containedConverter);
  }
}
