/*
 * Builds UserProfileConverter objects from providers of an ExtendedCoreDataConverter and a
 * CoreDataConverter. Each get() pulls one of each, extended first, and passes them to
 * newInstance(), which runs the constructor.
 */
package com.ibm.ega.android.profile.model.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserProfileConverter_Factory implements Factory<UserProfileConverter> {
  private final Provider<ExtendedCoreDataConverter> extendedCoreDataConverterProvider;

  private final Provider<CoreDataConverter> coreDataConverterProvider;

  public UserProfileConverter_Factory(
      Provider<ExtendedCoreDataConverter> extendedCoreDataConverterProvider,
      Provider<CoreDataConverter> coreDataConverterProvider) {
    this.extendedCoreDataConverterProvider = extendedCoreDataConverterProvider;
    this.coreDataConverterProvider = coreDataConverterProvider;
  }

  /**
   * The extended converter's provider is called before the core one because arguments are
   * evaluated left to right; an exception from the first skips the second.
   */
  @Override
  public UserProfileConverter get() {
    return newInstance(
        extendedCoreDataConverterProvider.get(),
        coreDataConverterProvider.get());
  }

  public static UserProfileConverter_Factory create(
      Provider<ExtendedCoreDataConverter> extendedCoreDataConverterProvider,
      Provider<CoreDataConverter> coreDataConverterProvider) {
    return new UserProfileConverter_Factory(extendedCoreDataConverterProvider, coreDataConverterProvider);
  }

  /**
   * Parameter order is extended then core, the same as the constructor; both are distinct types,
   * so a swapped call would not compile.
   */
  public static UserProfileConverter newInstance(
      ExtendedCoreDataConverter extendedCoreDataConverter,
      CoreDataConverter coreDataConverter) {
    return new UserProfileConverter(extendedCoreDataConverter, coreDataConverter);
  }
}
