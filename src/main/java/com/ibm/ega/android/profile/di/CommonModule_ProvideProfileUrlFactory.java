/*
 * Supplies the profile service URL by passing the profile configuration to the common module's
 * `provideProfileUrl`. The resulting `String` is resolved afresh on each `get()`.
 */
package com.ibm.ega.android.profile.di;

import com.ibm.ega.android.profile.ProfileProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideProfileUrlFactory implements Factory<String> {
  private final CommonModule module;

  private final Provider<ProfileProvider.Configuration> configurationProvider;

  public CommonModule_ProvideProfileUrlFactory(CommonModule module,
      Provider<ProfileProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public String get() {
    // The configuration provider is consulted on every call, so a changed configuration yields a
    // URL derived from it.
    return provideProfileUrl(module, configurationProvider.get());
  }

  public static CommonModule_ProvideProfileUrlFactory create(CommonModule module,
      Provider<ProfileProvider.Configuration> configurationProvider) {
    return new CommonModule_ProvideProfileUrlFactory(module, configurationProvider);
  }

  public static String provideProfileUrl(CommonModule instance,
      ProfileProvider.Configuration configuration) {
    // A null URL from the module fails fast with a `NullPointerException`.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileUrl(configuration));
  }
}
