/*
 * Builds ProfilePreferencesDataSource for Dagger from two Providers, an Android Context and the
 * LocalUser. get() resolves both and constructs a new data source per call. create() builds the
 * factory from the Providers, and newInstance() builds the data source from values already
 * resolved.
 */
package com.ibm.ega.android.profile.data.repositories.preferences;

import android.content.Context;

import com.ibm.ega.android.communication.LocalUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilePreferencesDataSource_Factory
    implements Factory<ProfilePreferencesDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<LocalUser> localUserProvider;

  public ProfilePreferencesDataSource_Factory(
      Provider<Context> contextProvider, Provider<LocalUser> localUserProvider) {
    this.contextProvider = contextProvider;
    this.localUserProvider = localUserProvider;
  }

  @Override
  public ProfilePreferencesDataSource get() {
    // Context is passed before LocalUser to match the constructor; both Providers are read at each
    // call, so the LocalUser used is whichever one its Provider returns then.
    return new ProfilePreferencesDataSource(contextProvider.get(), localUserProvider.get());
  }

  public static ProfilePreferencesDataSource_Factory create(
      Provider<Context> contextProvider, Provider<LocalUser> localUserProvider) {
    return new ProfilePreferencesDataSource_Factory(contextProvider, localUserProvider);
  }

  /** Proxies {@link ProfilePreferencesDataSource#ProfilePreferencesDataSource(Context,
   * LocalUser)}. */
  public static ProfilePreferencesDataSource newInstance(
      Context context, LocalUser localUser) {
    return new ProfilePreferencesDataSource(context, localUser);
  }
}
