/*
 * Supplies the Android `Context` by asking the common module to extract it from the profile
 * configuration. `get()` resolves the configuration each time, and the static method offers the
 * same lookup to callers that already hold one.
 */
package com.ibm.ega.android.profile.di;

import android.content.Context;

import com.ibm.ega.android.profile.ProfileProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideContextFactory implements Factory<Context> {
  private final CommonModule module;

  private final Provider<ProfileProvider.Configuration> profileConfigurationProvider;

  public CommonModule_ProvideContextFactory(CommonModule module,
                                            Provider<ProfileProvider.Configuration> profileConfigurationProvider) {
    this.module = module;
    this.profileConfigurationProvider = profileConfigurationProvider;
  }

  @Override
  public Context get() {
    // No `Context` is stored in the factory. Each call goes back through the configuration
    // provider and the module.
    return provideContext(module, profileConfigurationProvider.get());
  }

  public static CommonModule_ProvideContextFactory create(CommonModule module,
                                                          Provider<ProfileProvider.Configuration> profileConfigurationProvider) {
    return new CommonModule_ProvideContextFactory(module, profileConfigurationProvider);
  }

  public static Context provideContext(CommonModule instance,
                                       ProfileProvider.Configuration profileConfiguration) {
    // If the module yields no `Context`, this throws a `NullPointerException` instead of returning
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideContext(profileConfiguration));
  }
}
