/*
 * Builds `UserProfileRepository` instances for Dagger. The two providers are stored when the
 * factory is created, and their values are requested only inside `get()`, which passes them to
 * `newInstance`. Each `get()` call constructs a new repository, so whether the network source and
 * cache are shared depends on how the supplied providers are scoped.
 */
package com.ibm.ega.android.profile.data.repositories.userprofile;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.profile.model.item.userprofile.UserProfile;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserProfileRepository_Factory implements Factory<UserProfileRepository> {
  private final Provider<UserProfileNetworkDataSource> networkProvider;

  /**
   * The key type is a lower-bounded wildcard, so a cache keyed by `String` or by any supertype of
   * `String`, such as `Object`, can be supplied.
   */
  private final Provider<Cache<? super String, UserProfile>> cacheProvider;

  public UserProfileRepository_Factory(Provider<UserProfileNetworkDataSource> networkProvider,
                                       Provider<Cache<? super String, UserProfile>> cacheProvider) {
    this.networkProvider = networkProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public UserProfileRepository get() {
    // The network source is resolved before the cache, following argument order. If the first
    // provider throws, the cache provider is never asked.
    return newInstance(networkProvider.get(), cacheProvider.get());
  }

  public static UserProfileRepository_Factory create(Provider<UserProfileNetworkDataSource> networkProvider,
                                                     Provider<Cache<? super String, UserProfile>> cacheProvider) {
    return new UserProfileRepository_Factory(networkProvider, cacheProvider);
  }

  /**
   * Skips the providers and the null check entirely, for callers that already hold both
   * dependencies.
   */
  public static UserProfileRepository newInstance(UserProfileNetworkDataSource network,
      Cache<? super String, UserProfile> cache) {
    return new UserProfileRepository(network, cache);
  }
}
