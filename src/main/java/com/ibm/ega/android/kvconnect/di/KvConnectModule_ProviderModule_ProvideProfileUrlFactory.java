/*
 * Supplies the profile URL string by asking ProviderModule's provideProfileUrl to derive it from
 * the Configuration. The component memoizes it, so the URL is computed once and then reused.
 */
package com.ibm.ega.android.kvconnect.di;

import com.ibm.ega.android.kvconnect.KvConnectProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KvConnectModule_ProviderModule_ProvideProfileUrlFactory implements Factory<String> {
  private final KvConnectModule.ProviderModule module;

  private final Provider<KvConnectProvider.Configuration> configurationProvider;

  public KvConnectModule_ProviderModule_ProvideProfileUrlFactory(KvConnectModule.ProviderModule module,
      Provider<KvConnectProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public String get() {
    // Reads the configuration on each call. Without the component's DoubleCheck wrapper, the URL
    // would be derived again every time.
    return provideProfileUrl(module, configurationProvider.get());
  }

  public static KvConnectModule_ProviderModule_ProvideProfileUrlFactory create(
      KvConnectModule.ProviderModule module,
      Provider<KvConnectProvider.Configuration> configurationProvider) {
    return new KvConnectModule_ProviderModule_ProvideProfileUrlFactory(module, configurationProvider);
  }

  public static String provideProfileUrl(KvConnectModule.ProviderModule instance,
      KvConnectProvider.Configuration configuration) {
    // A null URL from the module method fails here with a NullPointerException, so the data source
    // never receives a null string.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileUrl(configuration));
  }
}
